/*
 * Adds an experimental flag to BinaryVersion and decides whether this version is accepted, given
 * the version that comes from a language version.
 */
package metadata

class MetadataVersion(versionArray: IntArray, val experimental: Boolean) : BinaryVersion(*versionArray) {

    /**
     * The baseline is CURRENT when experimental and DEFAULT otherwise. Versions 1.0.x and 0.x are
     * always refused. Any other version passes if its major.minor does not exceed the limit's, and
     * patch is ignored. For example, a non-experimental 2.5.0 checked against 2.1.0 gets limit
     * 2.4.0 and fails, while 2.4.7 passes.
     */
    fun isCompatibleWith(metadataVersionFromLanguageVersion: MetadataVersion): Boolean {
        val version = if (this.experimental) CURRENT else DEFAULT
        // The newer of the two versions (by major and minor) is the limit.
        val limit =
            if (version.major > metadataVersionFromLanguageVersion.major ||
                version.major >= metadataVersionFromLanguageVersion.major &&
                version.minor > metadataVersionFromLanguageVersion.minor
            ) {
                version
            } else {
                metadataVersionFromLanguageVersion
            }
        if (major == 1 && minor == 0 || major == 0) {
            return false
        }
        return !(
            major > limit.major ||
                major >= limit.major &&
                minor > limit.minor
            )
    }

    companion object {
        /**
         * Declared before the init block, so it is already set when DEFAULT is computed from it.
         */
        val CURRENT: MetadataVersion = MetadataVersion(intArrayOf(2, 3, 0), false)
        val DEFAULT: MetadataVersion
        val EMPTY: MetadataVersion

        init {
            // With CURRENT at 2.3.0, the second branch applies and gives 2.4.0, one minor step
            // ahead.
            DEFAULT =
                if (CURRENT.major == 1 && CURRENT.minor == 9) {
                    MetadataVersion(intArrayOf(2, 0, 0), false)
                } else {
                    MetadataVersion(intArrayOf(CURRENT.major, CURRENT.minor + 1, 0), false)
                }
            // Has no parts, so all three fields are -1 and it prints unknown.
            EMPTY = MetadataVersion(intArrayOf(), false)
        }
    }
}
