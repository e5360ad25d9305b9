#!/bin/sh
# Called by exec-maven-plugin (phase generate-sources) from the project base directory.
# Inputs: target/aars-main.txt and target/aars-test.txt, ':'-separated .aar paths written by
# maven-dependency-plugin:build-classpath (direct + transitive, compile / test scope).
#  1. unpack every AAR to target/aar/<name>/ and extract its classes.jar (+ libs/*.jar) into
#     target/classes (compile scope) or target/test-classes (test-only AARs, e.g. androidx.test:monitor)
#  2. aapt (v1) over src/main/res + every AAR's res -> target/resources.ap_ and R.java for the app
#     package and for every AAR package that has a non-empty R.txt
#  3. write com/android/tools/test_config.properties for Robolectric
set -e
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r

RES=""
PKGS=""
unpack() { # $1: list file, $2: classes destination, $3: "res" to collect resources/packages
  for a in $(tr ':' ' ' < "$1"); do
    d=$T/aar/$(basename "$a" .aar)
    if [ -d "$d" ]; then continue; fi
    unzip -q -o "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$2"; fi
    done
    if [ "$3" = res ]; then
      if [ -d "$d/res" ]; then RES="$RES -S $d/res"; fi
      if [ -s "$d/R.txt" ]; then
        PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
      fi
    fi
  done
}
unpack $T/aars-main.txt $T/classes res
unpack $T/aars-test.txt $T/test-classes

ASSETS=""
if [ -d src/main/assets ]; then ASSETS="-A src/main/assets"; fi
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res $RES $ASSETS \
  -I $FRAMEWORK -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "${PKGS#:}"

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.toktik.video
PROPS
