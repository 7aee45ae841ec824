#!/usr/bin/env bash
# Runs in generate-sources (exec-maven-plugin), after dependency:copy-dependencies has put every
# resolved AAR (transitive, after Maven's conflict resolution) into target/aars/.
#  1. unzip each AAR; its classes.jar and libs/*.jar go into target/classes, which javac, kotlinc
#     and surefire all have on their class path
#  2. aapt2 (Debian package aapt): compile every AAR's res/ and src/main/res, link them (app last,
#     so it wins) against framework-res.apk into target/resources.ap_, pin ids from
#     src/main/res-ids.txt (--stable-ids), write R.java for the app, EXTRA_R_PACKAGES and each AAR
#  3. write target/test-classes/com/android/tools/test_config.properties for Robolectric
set -euo pipefail
BASE=$(cd "$(dirname "$0")/.." && pwd)
T=$BASE/target
PKG=${ANDROID_PACKAGE:?}
EXTRA=${EXTRA_R_PACKAGES:-}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
if ! command -v aapt2 >/dev/null || [ ! -f "$FW" ]; then
  echo "android-prep: needs Debian packages aapt and android-framework-res:" >&2
  echo "  apt-get update && apt-get install -y aapt android-framework-res unzip" >&2; exit 1
fi
mkdir -p "$T/aar" "$T/aapt2" "$T/classes"

# --- 0. sources: src/main/java and stubs/, less each path listed in build-excludes.txt ------------
# (BUILD_EXCLUDES=/dev/null compiles every source, to see each file's own errors)
rm -rf "$T/src-main"; mkdir -p "$T/src-main"
grep -oE '^[^#[:space:]]+' "${BUILD_EXCLUDES:-$BASE/build-excludes.txt}" 2>/dev/null > "$T/excludes.txt" || true
(cd "$BASE/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' \
  | grep -vxF -f "$T/excludes.txt" > "$T/sources.txt"; tar -cf - -T "$T/sources.txt" | tar -C "$T/src-main" -xf -)
[ -d "$BASE/stubs" ] && cp -r "$BASE/stubs/." "$T/src-main/"

# framework attrs aapt2 can link against (API 29); AARs also name newer ones (android:lStar, 31)
[ -s "$T/aapt2/fw-attrs.txt" ] || aapt2 dump resources "$FW" 2>/dev/null \
  | sed -n 's#^ *resource 0x0101[0-9a-f]* attr/\([A-Za-z0-9_]*\).*#\1#p' | sort -u > "$T/aapt2/fw-attrs.txt"

# --- 1. AARs: classes, res ---------------------------------------------------------------------
links=(); declare -A librtxt=()
# media3 last: its resources (exo_player_view, …) share names with exoplayer2's and must win,
# since the current screens use media3's PlayerView
for aar in $(ls "$T"/aars/*.aar 2>/dev/null | grep -v '/androidx\.media3\.[^/]*$') $(ls "$T"/aars/androidx.media3.*.aar 2>/dev/null); do
  [ -e "$aar" ] || continue
  n=$(basename "$aar" .aar); d=$T/aar/$n; z=$T/aapt2/$n.zip
  # file names carry the version: done once per AAR (redone when this script changes)
  if [ ! -f "$d/.done" ] || [ "$d/.done" -ot "$BASE/scripts/android-prep.sh" ]; then
    rm -rf "$d" "$T/classes/.aar-$n"; unzip -q -o "$aar" -d "$d"
    # an AAR built on the support library (not androidx.*): Jetifier rewrites its classes, res and
    # manifest to AndroidX, as a Gradle build with android.enableJetifier does
    if [[ $n != androidx.* ]] && { unzip -p "$d/classes.jar" 2>/dev/null | grep -a 'android/support/' >/dev/null \
        || grep -rqs 'android\.support\.' "$d/res" "$d/AndroidManifest.xml"; }; then
      mkdir -p "$T/jetified"; java -cp "$T/jetifier/*" "$BASE/scripts/Jetify.java" "$aar" "$T/jetified/$n.aar"
      rm -rf "$d"; unzip -q -o "$T/jetified/$n.aar" -d "$d"; echo "android-prep: jetified $n"
    fi
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      # -v30+ dirs name framework resources newer than framework-res.apk (API 29): drop them
      find "$d/res" -mindepth 1 -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)$' -exec rm -rf {} +
      perl "$BASE/scripts/aar-res-fix.pl" "$d/res" "$T/aapt2/fw-attrs.txt"
      aapt2 compile --dir "$d/res" -o "$z"
    fi
    touch "$d/.done"
  fi
  if [ ! -f "$T/classes/.aar-$n" ]; then     # marker inside target/classes: redone if it was wiped
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$T/classes"; fi
    done
    touch "$T/classes/.aar-$n"
  fi
  [ -f "$z" ] && links+=(-R "$z")
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && librtxt[$p]="${librtxt[$p]:-} $d/R.txt"
  fi
done
rm -f "$T/classes/module-info.class" "$T/classes/META-INF/MANIFEST.MF"

# --- 2. aapt2 ----------------------------------------------------------------------------------
rm -rf "$T/generated-sources/r" "$T/aapt2/app.zip"; mkdir -p "$T/generated-sources/r"
aapt2 compile --dir "$BASE/src/main/res" -o "$T/aapt2/app.zip"
ids=()
if [ -f "$BASE/src/main/res-ids.txt" ]; then
  grep -vE '^\s*(#|$)' "$BASE/src/main/res-ids.txt" > "$T/aapt2/stable-ids.txt"
  ids=(--stable-ids "$T/aapt2/stable-ids.txt")
fi
ASSETS=""; [ -d "$BASE/src/main/assets" ] && ASSETS="$BASE/src/main/assets"
extra=$(printf '%s\n' ${EXTRA//:/ } | grep -vx "$PKG" | sort -u | paste -sd: -)
aapt2 link -o "$T/resources.ap_" --manifest "$BASE/src/main/AndroidManifest.xml" -I "$FW" \
  --auto-add-overlay "${links[@]}" -R "$T/aapt2/app.zip" ${ASSETS:+-A "$ASSETS"} "${ids[@]}" \
  --java "$T/generated-sources/r" ${extra:+--extra-packages "$extra"} \
  --output-text-symbols "$T/R.txt"
# app packages get the full R (above); each AAR package an R with just its own symbols, as AGP does
for p in "${!librtxt[@]}"; do
  case ":$PKG:$extra:" in *":$p:"*) continue ;; esac
  perl "$BASE/scripts/lib-r.pl" "$T/R.txt" "$T/generated-sources/r" "$p" ${librtxt[$p]}
done

# --- 3. Robolectric: where the manifest and the linked resources are ----------------------------
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
PROPS
echo "android-prep: $(( ${#links[@]} / 2 )) AAR res sets linked; full R for $PKG:$extra; ${#librtxt[@]} AAR R classes"
