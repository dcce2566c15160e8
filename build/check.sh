#!/usr/bin/env bash
# Quick compile check of every source without Maven (for parallel work; Maven stays the build):
# aapt makes R into a temp folder, then javac compiles src/main/java and stubs against the libraries.
# Needs one `mvn -B -q generate-sources` beforehand (unpacked AARs, target/cp.txt).
set -u
cd "$(dirname "$0")/.."
W=$(mktemp -d /tmp/check.XXXXXX); mkdir -p "$W/r" "$W/out"
RES=(-S src/main/res); for d in target/aar-x/*/; do [ -d "$d/res" ] && RES+=(-S "$d/res"); done
if ! aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${RES[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(cat target/extra-packages)" -J "$W/r" 2>&1; then
  echo "AAPT FAILED"; rm -rf "$W"; exit 1
fi
find src/main/java stubs "$W/r" -name '*.java' 2>/dev/null > "$W/files"
javac -nowarn -encoding UTF-8 --release 17 -proc:none -Xmaxerrs 100000 -d "$W/out" \
  -cp "target/classes:$(cat target/cp.txt)" @"$W/files" 2>&1 | grep -v '^Note:'
rm -rf "$W"
