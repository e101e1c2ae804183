#!/usr/bin/env bash
# Android build steps that Maven has no plugin for, run from the pom.
#   build/aapt.sh FRAMEWORK_RES_APK : unpack the AARs that Maven copied to target/aar, put their classes into
#       target/classes, and compile src/main/res with the AARs' resources into R (target/generated-sources/r)
#       and the resource package target/resources.ap_ (what Robolectric loads).
#   build/aapt.sh test : put the test AARs' classes into target/test-classes and write Robolectric's config.
set -e
T=target
A=$T/aar
TEST_AARS="androidx.test.monitor androidx.test.espresso.espresso-idling-resource"

if [ "$1" = test ]; then
  mkdir -p $T/test-classes/com/android/tools
  for name in $TEST_AARS; do
    [ -f $A/$name.aar ] || continue
    rm -rf $A/$name && mkdir -p $A/$name && unzip -q -o $A/$name.aar -d $A/$name
    unzip -q -o $A/$name/classes.jar -d $T/test-classes -x 'META-INF/*'
  done
  cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.andrelex
EOF
  exit 0
fi

# A library's resources come before those of the libraries it uses (the first -S wins).
ORDER="com.sothree.slidinguppanel.library io.github.ShawnLin013.number-picker com.flaviofaria.kenburnsview
com.skyfishjy.ripplebackground.library com.github.bumptech.glide.glide com.github.bumptech.glide.gifdecoder
com.google.android.material.material androidx.appcompat.appcompat androidx.appcompat.appcompat-resources
androidx.viewpager2.viewpager2 androidx.fragment.fragment androidx.activity.activity androidx.recyclerview.recyclerview
androidx.coordinatorlayout.coordinatorlayout androidx.constraintlayout.constraintlayout androidx.cardview.cardview
androidx.transition.transition androidx.drawerlayout.drawerlayout androidx.dynamicanimation.dynamicanimation
androidx.vectordrawable.vectordrawable-animated androidx.vectordrawable.vectordrawable androidx.legacy.legacy-support-core-utils
androidx.loader.loader androidx.viewpager.viewpager androidx.customview.customview androidx.documentfile.documentfile
androidx.localbroadcastmanager.localbroadcastmanager androidx.print.print androidx.exifinterface.exifinterface
androidx.core.core-ktx androidx.core.core androidx.cursoradapter.cursoradapter androidx.versionedparcelable.versionedparcelable
androidx.lifecycle.lifecycle-viewmodel-savedstate androidx.savedstate.savedstate androidx.lifecycle.lifecycle-livedata
androidx.lifecycle.lifecycle-livedata-core androidx.lifecycle.lifecycle-runtime androidx.lifecycle.lifecycle-viewmodel
androidx.arch.core.core-runtime androidx.annotation.annotation-experimental androidx.interpolator.interpolator
androidx.tracing.tracing"

# SlidingUpPanelLayout still calls four compat classes of the old support library: their classes only.
for name in com.android.support.support-compat; do
  rm -rf $A/$name && mkdir -p $A/$name && unzip -q -o $A/$name.aar -d $A/$name
  unzip -q -o $A/$name/classes.jar -d $T/classes -x 'META-INF/*'
done

rm -rf $T/generated-sources/r
mkdir -p $T/generated-sources/r $T/classes
RES=(-S src/main/res)
PKGS=()
for name in $ORDER; do
  f=$A/$name.aar
  [ -f $f ] || { echo "missing $f" >&2; exit 1; }
  d=$A/$name
  rm -rf $d && mkdir -p $d && unzip -q -o $f -d $d
  [ -f $d/classes.jar ] && unzip -q -o $d/classes.jar -d $T/classes -x 'META-INF/*'
  for j in $d/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $T/classes -x 'META-INF/*'; done
  if [ -d $d/res ]; then
    # what aapt v1 rejects in newer library resources
    find $d/res -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#\(<attr name="android:[^"]*"\) format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" \(name="android:[^"]*"\)#<attr \1#g' {} +
    find $d/res -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    RES+=(-S $d/res)
  fi
  if [ -s $d/R.txt ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)")
  fi
done
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${RES[@]}" "${ASSETS[@]}" -I "$1" \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" -J $T/generated-sources/r -F $T/resources.ap_
