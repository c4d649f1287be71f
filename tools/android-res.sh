#!/bin/sh
# Unpacks the AAR dependencies (classes onto the class path, resources to aapt) and builds R and the resource APK.
set -e
cd target/aar
S= P=
for a in *.aar; do
  [ -f "$a" ] || continue
  d=${a%.aar}
  rm -rf "$d"; unzip -qo "$a" classes.jar 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d ../classes
  if [ -d "$d/res" ]; then
    S="$S -S target/aar/$d/res"
    P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
  fi
done
cd ../..
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay --custom-package com.tormevex.app.client -J target/generated-sources/r \
  -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets $S \
  --extra-packages com.tormevex.app.client.res:com.tormevex.app.client.libgiftcount:com.tormevex.app.client.listview:com.tormevex.app.client.trtc:com.talvinix.vvpay:com.swiftfintech.pay.sdk${P} \
  -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
