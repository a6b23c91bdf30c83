#!/usr/bin/env bash
# Installs (as root, from Debian's packages) and starts what the build and its tests need:
# MariaDB through scripts/banco.sh, and Xvfb where no display is set; then builds and tests.
set -e
cd "$(dirname "$0")/.."
if ! command -v mysqld >/dev/null || ! command -v Xvfb >/dev/null; then
    apt-get update -qq
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server xvfb >/dev/null
fi
bash scripts/banco.sh
if [ -z "$DISPLAY" ]; then
    Xvfb :99 -screen 0 1280x1024x24 >/dev/null 2>&1 &
    export DISPLAY=:99
    sleep 2
fi
mvn -B test
