#!/usr/bin/env bash
# Puts the classes of each AAR on the class path and makes R and the resource APK with Debian's
# aapt (Maven itself reads no AAR). Called by the build at generate-sources: android-resources.sh TARGET
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")" && pwd)
res_args=()
packages=()
for scope in main test; do
    classes=$target/classes
    [ "$scope" = test ] && classes=$target/test-classes
    mkdir -p "$classes"
    [ -d "$target/aars/$scope" ] || continue
    for aar in $(find "$target/aars/$scope" -name '*.aar' | sort); do
        dir=$target/aar-unpacked/$(basename "$aar" .aar)
        if [ ! -d "$dir" ]; then
            mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
            # This aapt takes no <id> tag in values files: write them as items.
            find "$dir" -path '*/res/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
        fi
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
        done
        if [ "$scope" = main ]; then
            [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
            if [ -s "$dir/R.txt" ]; then
                packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
            fi
        fi
    done
done
mkdir -p "$target/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
[ -n "${SKIP_AAPT:-}" ] && exit 0
aapt package -f -m --auto-add-overlay \
    -M "$root/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S "$root/src/main/res" "${res_args[@]}" \
    --extra-packages "$extra" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
