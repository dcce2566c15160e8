#!/usr/bin/env bash
# Runs test classes without Maven, in a temp folder, so several people can run tests at once
# (Maven stays the build: `mvn -B test`). Usage: bash build/test.sh TestClass [TestClass...]
# Needs one `mvn -B -q generate-sources` beforehand (unpacked AARs, target/cp.txt).
set -u
cd "$(dirname "$0")/.."
P=$(pwd); W=$(mktemp -d /tmp/test.XXXXXX); mkdir -p "$W/r" "$W/out" "$W/tout/com/android/tools"
RES=(-S src/main/res); for d in target/aar-x/*/; do [ -d "$d/res" ] && RES+=(-S "$d/res"); done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${RES[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(cat target/extra-packages)" \
  -J "$W/r" -F "$W/res.ap_" || { echo "AAPT FAILED"; exit 1; }
CP="$P/target/classes:$P/target/test-classes:$(cat target/cp.txt)"
find src/main/java stubs "$W/r" -name '*.java' > "$W/files"
javac -nowarn -encoding UTF-8 --release 17 -proc:none -d "$W/out" -cp "$CP" @"$W/files" 2>&1 | grep -v '^Note:' || true
CLASSES=(); for c in "$@"; do case $c in *.*) CLASSES+=("$c");; *) CLASSES+=("$(cd src/test/java && grep -rl "class $c\b" . | head -1 | sed 's#^\./##; s#\.java$##; s#/#.#g')");; esac; done
# Only the named test classes, plus test-support files outside the app's package
{ for c in "${CLASSES[@]}"; do echo "src/test/java/${c//.//}.java"; done; find src/test/java -name '*.java' -not -path '*/com/ixrolia/*'; } | sort -u > "$W/tfiles"
javac -nowarn -encoding UTF-8 --release 17 -proc:none -d "$W/tout" -cp "$W/out:$CP" @"$W/tfiles" 2>&1 | grep -v '^Note:' || true
cp -r src/test/resources/. "$W/tout/"
cat > "$W/tout/com/android/tools/test_config.properties" <<EOT
android_merged_manifest=$P/src/main/AndroidManifest.xml
android_resource_apk=$W/res.ap_
android_custom_package=com.ixrolia.waterfallwallpaper
EOT
(cd "$P" && java -Drobolectric.usePreinstrumentedJars=false -cp "$W/tout:$W/out:$CP" org.junit.runner.JUnitCore "${CLASSES[@]}")
rc=$?; rm -rf "$W"; exit $rc
