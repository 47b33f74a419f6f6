#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied every AAR
# (direct and transitive) to target/aars/main/*.aar (compile+runtime scope) and target/aars/test/*.aar (test only).
#  0. each x.aar is unzipped to target/aars/{main,test}/x/
#  1. classes.jar + libs/*.jar of main AARs -> target/classes       (on the compile and the test class path)
#     classes.jar + libs/*.jar of test AARs -> target/test-classes  (on the test class path)
#  2. aapt: app res + every main AAR's res -> target/generated-sources/r/**/R.java
#     (app package + every library package that has an R.txt) and target/app-res.apk
#  3. target/test-classes/com/android/tools/test_config.properties (Robolectric reads it from the test class path)
# usage: android-build.sh <project basedir> [framework-res.apk]
set -euo pipefail
base=$(cd "${1:-.}" && pwd); fwres=${2:-/usr/share/android-framework-res/framework-res.apk}
t=$base/target; aars=$t/aars
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$fwres" ] || { echo "$fwres missing: apt-get install -y android-framework-res" >&2; exit 1; }

explode() { # $1 = dir holding *.aar: unzip each to a folder of the same name (again only when the .aar is newer)
  local a d
  for a in "$1"/*.aar; do
    [ -f "$a" ] || continue
    d=${a%.aar}
    [ -d "$d" ] && [ "$d" -nt "$a" ] && continue
    rm -rf "$d"; mkdir -p "$d"
    (cd "$d" && jar xf "$a")
    # aapt (v1) can't read two things newer AARs hold in res/values*/*.xml: rewrite them
    #   <id name="x"/>                         -> <item type="id" name="x"/>
    #   <attr format="float" name="android:y"/> -> <attr name="android:y"/>  (format of a framework attr)
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
    fi
  done
}
unpack_jars() { # $1 = dir holding exploded AARs, $2 = classes dir
  local d j stamp
  mkdir -p "$2"
  for d in "$1"/*/; do
    for j in "$d"classes.jar "$d"libs/*.jar; do
      [ -f "$j" ] || continue
      stamp="$2/.aar-$(basename "$d")-$(basename "$j").stamp"
      [ "$stamp" -nt "$j" ] && continue
      (cd "$2" && jar xf "$j")
      touch "$stamp"
    done
  done
  rm -f "$2"/META-INF/*.SF "$2"/META-INF/*.RSA "$2"/META-INF/*.DSA
}
# AARs built against the old support library are rewritten to androidx in place, once, by jetifier.
# A jar needs it when it uses android/support/ classes that it does not hold itself, other than the few
# names androidx kept (v4/media, v4/os, customtabs, *Parcelizer, INotificationSideChannel).
jet=(); scratch=$t/aars/.scan
for a in "$aars"/main/*.aar; do
  [ -f "$a" ] || continue
  rm -rf "$scratch"; mkdir -p "$scratch/c"
  (cd "$scratch" && jar xf "$a" classes.jar) || true
  [ -f "$scratch/classes.jar" ] || continue
  (cd "$scratch/c" && jar xf ../classes.jar)
  refs=$(grep -rhoaE 'android/support/[A-Za-z0-9_/$]+' "$scratch/c" | sed 's/\$.*//' | sort -u |
    grep -vE '^android/support/(v4/media|v4/os|customtabs)/|Parcelizer$|INotificationSideChannel' || true)
  for r in $refs; do
    if [ ! -f "$scratch/c/$r.class" ]; then jet+=("$a" "$a.jetified"); break; fi
  done
done
rm -rf "$scratch"
if [ ${#jet[@]} -gt 0 ]; then
  for ((i = 0; i < ${#jet[@]}; i += 2)); do echo "jetifier: $(basename "${jet[i]}")"; done
  java -cp "$t/jetifier/*" "$base/tools/Jetify.java" "${jet[@]}"
  for ((i = 0; i < ${#jet[@]}; i += 2)); do mv -f "${jet[i+1]}" "${jet[i]}"; done
fi

for s in main test; do [ -d "$aars/$s" ] && explode "$aars/$s"; done
[ -d "$aars/main" ] && unpack_jars "$aars/main" "$t/classes"
[ -d "$aars/test" ] && unpack_jars "$aars/test" "$t/test-classes"

# resource dirs of the main AARs, and the packages of those whose code uses R (R.txt not empty)
sargs=(); pkgs=()
for d in "$aars"/main/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  [ -d "$d/res" ] && sargs+=(-S "${d}res")
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

# aapt (v1) rejects a layout's @id/x that comes before the @+id/x defining it (aapt2 allows it):
# declare every @+id of the app and the AARs up front in an extra values file
# and pin every com.torvenix.ViewIds name to its number there (<public>), so R.id.x == ViewIds.x
idres=$t/aapt-ids/res; mkdir -p "$idres/values"
viewids=$base/src/main/java/com/torvenix/ViewIds.java
{ echo '<resources>'
  { grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$base/src/main/res" "$aars"/main/*/res 2>/dev/null | sed 's#@+id/##'
    sed -nE 's/^[^/*]*[[:space:]]([A-Za-z_][A-Za-z0-9_]*) = ([0-9]+);.*/\1/p' "$viewids"; } | sort -u |
    sed 's#.*#  <item type="id" name="&"/>#'
  sed -nE 's/^[^/*]*[[:space:]]([A-Za-z_][A-Za-z0-9_]*) = ([0-9]+);.*/\1 \2/p' "$viewids" |
    while read -r n v; do printf '  <public type="id" name="%s" id="0x%08x"/>\n' "$n" "$v"; done
  echo '</resources>'; } > "$idres/values/aapt-ids.xml"
sargs+=(-S "$idres")

# aapt again only when an input is newer than the last apk (else javac would recompile every R.java)
apk=$t/app-res.apk
if [ -f "$apk" ] && [ -d "$t/generated-sources/r" ] && [ -z "$(find "$base/src/main/res" "$base/src/main/AndroidManifest.xml" \
     "$base/tools" "$viewids" "$aars/main" $( [ -d "$base/src/main/assets" ] && echo "$base/src/main/assets") -newer "$apk" -print -quit)" ]; then
  echo "aapt: up to date"
else
rm -rf "$t/generated-sources/r"; mkdir -p "$t/generated-sources/r"
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${sargs[@]}" "${assets[@]}" \
  -I "$fwres" ${extra:+--extra-packages "$extra"} \
  -J "$t/generated-sources/r" -F "$apk"
fi

appkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -1)
mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/app-res.apk
android_custom_package=$appkg
P
