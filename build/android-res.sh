#!/usr/bin/env bash
# Build step run by Maven (antrun, generate-sources): unpacks the AARs that Maven resolved,
# puts their classes on the class path and runs Debian's aapt to make R and target/resources.ap_.
#   $1 = target folder, $2 = main AAR files (space separated), $3 = test-only AAR files
set -euo pipefail
target=$1; main_aars=$2; test_aars=$3
res_args=(-S src/main/res); packages=com.dorrorix.pieceful_android.lib
mkdir -p "$target/classes" "$target/aar-test-classes" "$target/generated-sources/r"
unpack() { # aar, classes folder
    local d="$target/aar/$(basename "$1" .aar)"
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$1" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2" -x 'META-INF/*'
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/*'; done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        res_args+=(-S "$d/res")
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
    fi
}
for a in $main_aars; do unpack "$a" "$target/classes"; done
for a in $test_aars; do unpack "$a" "$target/aar-test-classes"; done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res_args[@]}" \
    --extra-packages "$packages" -J "$target/generated-sources/r" -F "$target/resources.ap_"
