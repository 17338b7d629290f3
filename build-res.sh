#!/usr/bin/env bash
# Unpacks the .aar libraries that Maven copied to target/aar: their classes go to target/classes,
# their res/ to aapt. aapt then makes the R classes (the app's and one per library package) and
# target/resources.ap_, which Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
t=target
rm -rf "$t/aar-x" "$t/generated-sources/r"
mkdir -p "$t/aar-x" "$t/classes" "$t/generated-sources/r"
res=()
pkgs=()
for aar in "$t"/aar/*.aar; do
    d="$t/aar-x/$(basename "$aar" .aar)"
    unzip -q -o "$aar" -d "$d"
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$t/classes" -x 'META-INF/*'
    done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        # aapt reads <id name="x"/> only as <item type="id" name="x"/>.
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
        # aapt knows the API 29 framework: core's android:lStar (API 31) goes.
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i '/android:lStar/d' {} +
        res+=(-S "$d/res")
        pkgs+=("$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
done
# Test-only libraries (androidx.test, which Robolectric uses): classes only, for the tests.
mkdir -p "$t/test-classes"
for aar in "$t"/aar-test/*.aar; do
    [ -f "$t/aar/$(basename "$aar")" ] && continue
    unzip -q -o -p "$aar" classes.jar > "$t/aar-x/test.jar" && unzip -q -o "$t/aar-x/test.jar" -d "$t/test-classes" -x 'META-INF/*'
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$t/generated-sources/r" -F "$t/resources.ap_"
