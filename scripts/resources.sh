#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes on the class path (target/classes)
# and makes R for the app and for each library with Debian's aapt. Run by Maven in generate-sources.
set -euo pipefail
T=${1:-target}
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar-unpacked $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
resdirs=(-S src/main/res)
pkgs=()
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar-unpacked/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && { unzip -q -o "$dir/classes.jar" -d $T/classes -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' || true; }
    # aapt 1 rejects <id name="x"/> in values files
    [ -d "$dir/res" ] && find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    resdirs+=(-S "$dir/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${resdirs[@]}" -A src/main/assets \
  -I $FW -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_
root=$(pwd); case $T in /*) tr=$T;; *) tr=$root/$T;; esac
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$tr/resources.ap_
android_custom_package=iplayer.video.mdisk.terabox.com
P
