#!/usr/bin/env bash
# Unpacks the AndroidX AARs that Maven copied to target/aars: their classes go to target/classes,
# their res is linked with the app's by Debian's aapt, which writes demo.R, the AARs' R classes and
# the resource APK that Robolectric loads (see src/test/resources/com/android/tools/test_config.properties).
set -e
cd "$(dirname "$0")/.."
root=$(pwd); t=target; u=$t/aar-unpacked; gen=$t/generated-sources/r
mkdir -p "$t"; exec 9>"$t/.aapt.lock"; flock 9
# Nothing to do while the resource APK is newer than every input.
[ -f "$t/demo.ap_" ] && [ -f "$gen/demo/R.java" ] && [ -z "$(find src/main/res src/main/assets src/main/AndroidManifest.xml "$t/aars" -newer "$t/demo.ap_" | head -1)" ] && exit 0
rm -rf "$u" "$gen"; mkdir -p "$u" "$gen" "$t/classes"
res_args=(); pkgs=()
for aar in "$t"/aars/*.aar; do
  d="$u/$(basename "$aar" .aar)"
  mkdir -p "$d"; (cd "$d" && jar xf "$root/$aar")
  [ -f "$d/classes.jar" ] && (cd "$t/classes" && jar xf "$root/$d/classes.jar")
  rm -rf "$t/classes/META-INF"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$d/res")
    pkgs+=("$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" --auto-add-overlay \
  --custom-package demo ${extra:+--extra-packages "$extra"} \
  -I /usr/share/android-framework-res/framework-res.apk -A src/main/assets -J "$gen" -F "$t/demo.ap_"
# The local game portal's certificate for its https name; the tests trust it (surefire's argLine).
[ -f "$t/portal.p12" ] || keytool -genkeypair -alias portal -keyalg RSA -keysize 2048 -validity 3650 \
  -dname CN=core.gameportal.example -ext SAN=dns:core.gameportal.example -storetype PKCS12 \
  -keystore "$t/portal.p12" -storepass changeit -keypass changeit >/dev/null 2>&1
