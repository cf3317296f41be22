#!/bin/sh
# Builds and starts the stand-in API server: stubs/server/run.sh [port (8089)] [data file (stubs/server/data.json)]
# Then run the app with -Djf.api.base=http://127.0.0.1:<port>
set -e
cd "$(dirname "$0")/../.."
GSON="$HOME/.m2/repository/com/google/code/gson/gson/2.11.0/gson-2.11.0.jar"
[ -f "$GSON" ] || mvn -q dependency:get -Dartifact=com.google.code.gson:gson:2.11.0
OUT=target/stub-server
rm -rf "$OUT" && mkdir -p "$OUT"
javac -nowarn -d "$OUT" -cp "$GSON" $(find stubs/server/src -name '*.java')
exec java -cp "$OUT:$GSON" stubserver.StubServer "$@"
