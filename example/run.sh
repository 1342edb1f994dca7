#!/usr/bin/env bash
# Starts the service stand-in with the database "exampledb" on a free loopback port, runs the
# example against it, prints the stand-in's log and stops it.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q -Dstyle.color=never compile
mkdir -p target
log=target/standin.log
mvn -B -q -Dstyle.color=never exec:java -Dexec.mainClass=timestreamwrite.standin.TimestreamWriteStandInKt -Dexec.args="0 exampledb" > "$log" 2>&1 &
pid=$!
trap 'kill $pid 2>/dev/null || true' EXIT
for _ in $(seq 300); do
    grep -q listening "$log" && break
    kill -0 $pid 2>/dev/null || { cat "$log"; exit 1; }
    sleep 0.2
done
endpoint=$(grep -o 'http://127.0.0.1:[0-9]*' "$log")
TIMESTREAMWRITE_ENDPOINT=$endpoint mvn -B -q -Dstyle.color=never exec:java -Dexec.mainClass=timestreamwrite.example.ExampleKt
echo "--- stand-in log"
cat "$log"
