#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that target/aars.txt and target/aars-test.txt
# list, puts their classes into target/classes (test-only ones into target/test-classes), then
# runs aapt for R.java and the resource APK that Robolectric loads.
# Usage: android-res.sh BASEDIR BUILD_DIR RES_APK LOCAL_REPO
set -euo pipefail

base=$1
out=$2
apk=$3
repo=${4%/}
fw=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
manifest=$base/src/main/AndroidManifest.xml
gen=$out/generated-sources/r

command -v aapt >/dev/null || { echo "android-res.sh: aapt not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$fw" ] || { echo "android-res.sh: $fw not found (apt-get install android-framework-res)" >&2; exit 1; }

unpacked=()
unpack() {  # $1: list file, $2: unpack dir, $3: class output dir
    local list=$1 dir=$2 dest=$3 aar rel name jar
    local -a aars=()
    unpacked=()
    mkdir -p "$dir" "$dest/META-INF/aars"
    IFS=: read -r -a aars < "$list" || true
    for aar in "${aars[@]}"; do
        # groupId.artifactId-version: artifactId alone clashes
        rel=${aar#"$repo"/}
        name=$(dirname "$(dirname "$(dirname "$rel")")" | tr / .).$(basename "$aar" .aar)
        unpacked+=("$dir/$name")
        if [ "$dir/$name/.unpacked" -nt "$aar" ] && [ -e "$dest/META-INF/aars/$name" ]; then continue; fi
        rm -rf "${dir:?}/$name"
        mkdir -p "$dir/$name"
        unzip -qo "$aar" -d "$dir/$name"
        for jar in "$dir/$name/classes.jar" "$dir/$name"/libs/*.jar; do
            [ -f "$jar" ] || continue
            unzip -qo "$jar" -x 'META-INF/*' -d "$dest" 2> >(grep -v 'excluded filename not matched' >&2 || true)
        done
        touch "$dir/$name/.unpacked" "$dest/META-INF/aars/$name"
    done
}
unpack "$out/aars-test.txt" "$out/aars-test" "$out/test-classes"
unpack "$out/aars.txt" "$out/aars" "$out/classes"
aar_dirs=("${unpacked[@]}")

res_args=(-S "$base/src/main/res")   # the app's res first: it wins
packages=()
for aar in "${aar_dirs[@]}"; do
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
        res_args+=(-S "$aar/res")
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n1)
    # an R class for each library package whose bytecode reads its own R
    if [ -n "$pkg" ] && [ -f "$aar/classes.jar" ] && grep -aqF "${pkg//.//}/R\$" < <(unzip -p "$aar/classes.jar"); then
        packages+=("$pkg")
    fi
done
extra_args=()
[ ${#packages[@]} -gt 0 ] && extra_args=(--extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)")

if [ -f "$apk" ] && [ -d "$gen" ] && [ -z "$(find "$manifest" "$out/aars.txt" "$base/src/main/res" -newer "$apk" -print -quit)" ]; then
    exit 0
fi

rm -rf "$gen"
mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -M "$manifest" -I "$fw" "${res_args[@]}" "${extra_args[@]}" \
    -J "$gen" -F "$apk.tmp"
mv -f "$apk.tmp" "$apk"
