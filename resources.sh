#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that it copied into target/aars, puts their
# classes on the class path, makes R.java and the resource apk with Debian's aapt, and tells
# Robolectric where the manifest and that apk are.
set -e
root=$PWD
cd target
res= pkgs=
mkdir -p aar generated-sources/r test-classes/com/android/tools
for aar in aars/*.aar; do
    dir=aar/$(basename "$aar" .aar)
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d classes; fi
    if [ -d "$dir/res" ]; then
        # aapt 1 takes an id only as <item type="id">.
        find "$dir/res" -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        res="$res -S $dir/res"
        pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
    fi
done
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk -S "$root/src/main/res" $res \
    -A "$root/src/main/assets" --extra-packages "${pkgs#:}" -J generated-sources/r -F resources.ap_
cat > test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$root/target/resources.ap_
android_custom_package=com.Obralor.Ramar.Kovil
END
