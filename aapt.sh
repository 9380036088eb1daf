#!/usr/bin/env bash
# Run by Maven (generate-sources) after the AARs are copied to target/aars: compiles the app's and
# the AARs' resources with aapt into target/resources.ap_, writes the libraries' R classes, puts the
# AARs' classes into target/classes and tells Robolectric where the resources are.
set -euo pipefail
cd "$(dirname "$0")"
root=$PWD
t=target
rm -rf $t/aar $t/generated-sources/r $t/ids
mkdir -p $t/aar $t/generated-sources/r $t/ids/values $t/classes/com/android/tools
res=()
pkgs=()
for f in $t/aars/*.aar; do
    d=$t/aar/$(basename "$f" .aar)
    unzip -qo "$f" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d $t/classes; fi
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    [ -d "$d/res" ] || continue
    # API 31 attributes that the API 29 framework resources lack
    case "$d" in *core-splashscreen*) rm -rf "$d/res/values-v31" ;; esac
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
        -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' \
        -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' {} +
    res+=(-S "$d/res")
done
# material's layouts use ids before they define them
{
    echo '<resources>'
    cat $t/aar/*/R.txt | awk '$2 == "id" { print $3 }' | sort -u | sed 's|.*|<item type="id" name="&"/>|'
    echo '</resources>'
} > $t/ids/values/ids.xml
aapt package -f -m -J $t/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res -S $t/ids \
    "${res[@]}" -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    --auto-add-overlay --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $t/resources.ap_
# the app's own R is the committed one
rm $t/generated-sources/r/ru/obletia/uzru/sozlashgich/R.java
cat > $t/classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_resource_apk=$root/$t/resources.ap_
android_custom_package=ru.obletia.uzru.sozlashgich
EOF
