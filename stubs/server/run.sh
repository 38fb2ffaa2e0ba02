#!/usr/bin/env bash
# Stand-in for the app's API server (the real one can't be had): WireMock standalone on 127.0.0.1:8089,
# answering the requests in mappings/ with plain sample data (files it serves are in __files/).
set -e
cd "$(dirname "$0")"
V=3.13.2
JAR=$HOME/.m2/repository/org/wiremock/wiremock-standalone/$V/wiremock-standalone-$V.jar
[ -f "$JAR" ] || mvn -q -B dependency:get -Dartifact=org.wiremock:wiremock-standalone:$V
exec java -jar "$JAR" --bind-address 127.0.0.1 --port "${PORT:-8089}" --root-dir . --disable-banner "$@"
