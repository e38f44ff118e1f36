#!/usr/bin/env bash
# The start: runs the stand-in server, launches the launcher activity under Robolectric
# (src/test/java/com/welsafen/livevideocall/StartExample.java) and prints what the screen shows.
set -euo pipefail
cd "$(dirname "$0")"
export LIVEVIDEOCALL_SERVER=${LIVEVIDEOCALL_SERVER:-http://127.0.0.1:8765}
PORT=$(echo "$LIVEVIDEOCALL_SERVER" | sed -n 's#.*:\([0-9][0-9]*\).*#\1#p')
[ -d stubs/server/node_modules ] || (cd stubs/server && npm install --silent)
PORT=${PORT:-8765} node stubs/server/server.js & SERVER=$!
trap 'kill $SERVER 2>/dev/null || true' EXIT
for _ in $(seq 50); do curl -fs "$LIVEVIDEOCALL_SERVER/ads" >/dev/null 2>&1 && break; sleep 0.1; done
mvn -q test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false "$@"
