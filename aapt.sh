#!/bin/sh
# Run by Maven: unpacks the copied AARs and links the resources.
set -e
t=target
mkdir -p $t/r $t/test-classes/com/android/tools
res= pk=elvevan.system
for a in $t/aar/*.aar; do
	d=$t/aar-res/$(basename $a .aar)
	rm -rf $d && mkdir -p $d && unzip -qo $a -d $d
	p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
	case $p in
	androidx.test*) unzip -qo $d/classes.jar -d $t/test-classes ;;
	*) [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d $t/classes
		[ ! -d $d/res ] || res="$res -S $d/res"
		pk=$pk:$p ;;
	esac
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res -A src/main/assets \
	-I /usr/share/android-framework-res/framework-res.apk -J $t/r -F $t/app.ap_ --extra-packages $pk
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' $PWD/$t/app.ap_ $PWD/src/main/AndroidManifest.xml \
	> $t/test-classes/com/android/tools/test_config.properties
