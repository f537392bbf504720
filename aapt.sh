#!/bin/sh
# Run by Maven (generate-sources) after it copied the AARs to target/aar: unpacks them, puts their
# classes on the class path, and compiles the app's resources with theirs by Debian's aapt into
# R sources (target/r) and target/resources.apk, which Robolectric finds through test_config.
set -e
cd target
rm -rf aars r && mkdir -p aars r classes test-classes/com/android/tools
res="" pkgs=""
for aar in aar/*.aar; do
    d=aars/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    case "$d" in
        # Robolectric's own AARs: classes for the tests only, no resources.
        aars/androidx.test.*) unzip -qo "$d/classes.jar" -d test-classes; continue ;;
    esac
    unzip -qo "$d/classes.jar" -d classes
    if [ -f "$d/res/values/values.xml" ]; then
        # aapt 10 reads <id name=".."/> only as <item type="id" name=".."/>.
        sed -i 's/<id name=/<item type="id" name=/g' "$d/res/values/values.xml"
    fi
    [ -d "$d/res" ] && res="$res -S $d/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res $res \
    -J r -F resources.apk --extra-packages "${pkgs#:}"
cat > test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$(cd ../src/main && pwd)/AndroidManifest.xml
android_resource_apk=$PWD/resources.apk
android_custom_package=com.solnonix.textchecker
EOF
