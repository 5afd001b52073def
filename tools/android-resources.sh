#!/usr/bin/env bash
# Run by Maven in generate-sources. Unpacks the AARs that maven-dependency-plugin copied into
# target/aar, puts their classes into target/classes, and makes R and the resource package
# (target/resources.apk: manifest, resources, assets) with Debian's aapt.
set -euo pipefail
aars=target/aar
out=target/classes
gen=target/generated-sources/aapt
framework=/usr/share/android-framework-res/framework-res.apk
# Dependents before dependencies: aapt takes the first match.
order="appcompat appcompat-resources fragment activity recyclerview core-ktx core lifecycle-runtime
  lifecycle-viewmodel lifecycle-viewmodel-savedstate lifecycle-livedata-core lifecycle-livedata
  lifecycle-process core-runtime savedstate emoji2-views-helper emoji2 startup-runtime tracing
  vectordrawable-animated vectordrawable interpolator annotation-experimental versionedparcelable
  cursoradapter drawerlayout customview customview-poolingcontainer viewpager loader
  localbroadcastmanager exifinterface glide volley calligraphy3 viewpump"
test_only="monitor"
mkdir -p "$out" "$gen"
res_args=() packages=()
for name in $order $test_only; do
  dir=$aars/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -qo "$aars/$name.aar" -d "$dir"
    # aapt reads framework API 29: lStar (API 31) becomes a local attr of the same R field name,
    # and <id name="x"/> is written the older way.
    if [ -d "$dir/res" ]; then
      find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i \
        -e 's|<attr name="android:lStar"/>|<attr name="android_lStar" format="float"/>|g' \
        -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' {} +
    fi
  fi
  case " $test_only " in *" $name "*) continue ;; esac
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
  done
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
  -I "$framework" --extra-packages "$extra" -J "$gen" -F target/resources.apk
