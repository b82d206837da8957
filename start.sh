#!/usr/bin/env bash
# Starts the app under Robolectric (stubs/host/.../Start.java), which reads commands from standard
# input; "./start.sh -Dpubnub.origin=127.0.0.1:PORT" puts it online through the PubNub stand-in
# that "./start.sh pubnub-server PORT" runs.
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath >&2
classpath="target/test-classes:target/classes:$(cat target/classpath)"
if [ "${1:-}" = pubnub-server ]; then
  exec java -cp "$classpath" com.bradelia.backgammonvfree.PubNubServer "${2:-8090}"
fi
exec java "$@" -Djava.library.path=target/native -Drobolectric.usePreinstrumentedJars=false \
  -cp "$classpath" com.bradelia.backgammonvfree.Start
