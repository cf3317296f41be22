package callbacks;

/**
 * Told how a video transcoding goes: its progress (0 to 1) and how it ended.
 */
public interface TranscodeListener {

    void onTranscodeProgress(double progress);

    void onTranscodeCompleted();

    void onTranscodeCanceled();

    void onTranscodeFailed(Exception exception);
}
