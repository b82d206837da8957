#!/usr/bin/env bash
# Starts the app under Robolectric (stubs/host/.../Start.java) and reads commands from standard input.
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath >&2
exec java -Djava.library.path=target/native -Drobolectric.usePreinstrumentedJars=false \
  -cp "target/test-classes:target/classes:$(cat target/classpath)" com.bradelia.backgammonvfree.Start
