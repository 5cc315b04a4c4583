#!/usr/bin/env bash
# Unpacks every AAR, puts its classes on the class path and runs Debian's aapt over the app's
# resources and each AAR's, making R (for the app and each AAR package) and the resource package.
# Arguments: AAR_DIR R_DIR RESOURCE_APK CLASSES_DIR
set -euo pipefail
aar_dir=$1 r_dir=$2 apk=$3 classes=$4
cd "$(dirname "$0")/.."
mkdir -p "$r_dir" "$classes"
res_args=() packages=()
while read -r aar; do
    dir=${aar%.aar}
    [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
    manifest=$dir/AndroidManifest.xml
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qqo "$jar" -d "$classes"
    done
    if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n 1)")
    fi
done < <(find "$aar_dir" -name '*.aar' | sort)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$r_dir" -F "$apk" --extra-packages "$extra"
