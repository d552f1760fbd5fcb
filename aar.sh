#!/bin/sh
# Unpacks the AAR libraries that Maven copied to target/aar, links all resources with aapt,
# and puts the libraries' classes where javac and the tests find them. The app's R is moved
# out of its package folder so that the compiler's exclude of the hand-copied R.java
# (src/main/java/com/calnenex/snapecg/doctor/R.java) does not also drop it.
set -e
t=target; mkdir -p $t/generated-sources/r $t/classes
res="-S src/main/res"; pk=""
for a in $t/aar/*.aar; do
  d=${a%.aar}; rm -rf $d; mkdir -p $d; (cd $d && unzip -qo ../$(basename $a))
  [ -f $d/classes.jar ] && (cd $t/classes && unzip -qo ../../$d/classes.jar -x 'META-INF/*')
  [ -d $d/res ] && res="$res -S $d/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1); pk="$pk:$p"
done
aapt package -f -m --auto-add-overlay --extra-packages "${pk#:}" -J $t/generated-sources/r -M src/main/AndroidManifest.xml $res \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -F $t/resources.ap_
mv $t/generated-sources/r/com/calnenex/snapecg/doctor/R.java $t/generated-sources/r/R.java
