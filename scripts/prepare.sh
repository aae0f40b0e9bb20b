#!/usr/bin/env bash
# Run by Maven in generate-sources: opens the AARs into the class folders, builds the SQLite
# assets from src/main/sql, and has aapt make R and the resource apk that Robolectric loads.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar-unpacked $T/assets $T/generated-sources/r
mkdir -p $T/classes $T/test-classes/com/android/tools $T/assets $T/generated-sources/r

unpack() { # unpack <aar folder> <class folder>
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        dir=$T/aar-unpacked/$(basename "$aar" .aar)
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -e "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
        done
    done
}
unpack $T/aars $T/classes
AAR_DIRS=$(ls -d $T/aar-unpacked/* 2>/dev/null || true)
unpack $T/test-aars $T/test-classes

cp src/main/assets/* $T/assets/
for sql in src/main/sql/*.sql; do
    db=$T/assets/$(basename "$sql" .sql)
    rm -f "$db"
    sqlite3 "$db" < "$sql"
done

res_args=() packages=()
for dir in $AAR_DIRS; do
    if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -A $T/assets -I $FRAMEWORK --extra-packages "$extra" -J $T/generated-sources/r -F $T/resources.ap_

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.mineno.hindicalendar
PROPS
