#!/usr/bin/env bash
# Puts the unpacked AARs' classes on the class path and makes R for the app and every library with
# Debian's aapt (run by Maven in generate-sources, from the project's root).
set -euo pipefail
target=target
aars=$target/aars
mkdir -p $target/classes $target/test-classes $target/generated-sources/r
res_args=()
packages=()
for aar in "$aars"/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$aars/$name
    rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        case "$name" in
            androidx.test.*) dest=$target/test-classes ;;
            *) dest=$target/classes ;;
        esac
        unzip -qo "$dir/classes.jar" -d "$dest"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m -J $target/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets \
    "${res_args[@]}" --auto-add-overlay --extra-packages "$extra" \
    -I /usr/share/android-framework-res/framework-res.apk -F $target/resources.ap_
rm -f $target/generated-sources/r/com/syrevel/museum/Manifest.java
