#!/usr/bin/env python3
"""Android part of the Maven build, run by exec-maven-plugin at generate-sources:
  python3 build-support/android.py <project dir> <target dir>
1. Unpacks the AARs that maven-dependency-plugin copied to target/aar-files/{main,test}/ into target/aar/<name>/
   and mends their res/ copies for Debian's aapt 10: `@id/x` forward references in layouts,
   framework attrs redeclared with a format, android:lStar, <id>/<macro> tags, resources for API 30+.
2. Puts the classes of their classes.jar and libs/*.jar on the class path: target/classes (main) and
   target/test-classes (test) are emptied and filled with them before the compilers run.
3. Runs aapt: R.java for the app package, com.evvevik.app.framework and (from each library's R.txt) every
   library package whose classes read their R -> target/generated-sources/r; packs target/android/resources.ap_
   and writes com/android/tools/test_config.properties (read by Robolectric) into target/test-classes.
"""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile

base, target = (os.path.abspath(a) for a in sys.argv[1:3])
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# packages besides the app's that get an R of the whole table (com.evvevik.app.framework: its res/ is the app's;
# com.bytedance.sdk.open.aweme: no package serves it, its few strings are in the app's res/)
EXTRA_PACKAGES = ['com.evvevik.app.framework', 'com.bytedance.sdk.open.aweme']
MANIFEST = os.path.join(base, 'src/main/AndroidManifest.xml')
AAR, ANDROID, GEN = (os.path.join(target, d) for d in ('aar', 'android', 'generated-sources/r'))


def read(p):
    with open(p, encoding='utf-8') as f:
        return f.read()


def write(p, s):
    os.makedirs(os.path.dirname(p), exist_ok=True)
    with open(p, 'w', encoding='utf-8') as f:
        f.write(s)


def mend_res(res, macros):
    """Mends one unpacked res/ folder in place; collects <macro> definitions into macros."""
    for d in os.listdir(res):
        v = re.search(r'-v(\d+)(?:-|$)', d)
        if (v and int(v.group(1)) >= 30) or not os.path.isdir(os.path.join(res, d)):
            shutil.rmtree(os.path.join(res, d), ignore_errors=True)   # needs a framework newer than aapt's
            continue
        for p in glob.glob(os.path.join(res, d, '*.xml')):
            s = t = read(p)
            if d.startswith('layout'):
                s = s.replace('"@id/', '"@+id/')
            s = re.sub(r'\s+android:lStar="[^"]*"', '', s)
            s = re.sub(r'<attr\s[^>]*name="android:lStar"[^>]*/>', '', s)
            s = re.sub(r'<attr\s[^>]*name="android:[^"]*"[^>]*>',
                       lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), s)
            s = re.sub(r'<id\s+name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', s)
            s = re.sub(r'<dimen\s+name="([^"]*)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', s)
            for name, value in re.findall(r'<macro\s+name="([^"]*)">([^<]*)</macro>', s):
                macros[name] = value.strip()
            s = re.sub(r'\s*<macro\s+name="[^"]*">[^<]*</macro>', '', s)
            if s != t:
                write(p, s)


def unpack():
    """target/aar-files/<kind>/*.aar -> target/aar/<name>/, classes -> target/lib-classes/<kind>/ (done once)."""
    aars = {kind: sorted(glob.glob(os.path.join(target, 'aar-files', kind, '*.aar'))) for kind in ('main', 'test')}
    h = hashlib.sha1(read(__file__).encode())
    for kind in aars:
        for a in aars[kind]:
            h.update(f'{kind}:{os.path.basename(a)}:{os.path.getsize(a)}\n'.encode())
    stamp = os.path.join(AAR, '.stamp')
    if os.path.exists(stamp) and read(stamp) == h.hexdigest():
        return
    for d in (AAR, os.path.join(target, 'lib-classes')):
        shutil.rmtree(d, ignore_errors=True)
    macros = {}
    for kind, files in aars.items():
        out = os.path.join(target, 'lib-classes', kind)
        os.makedirs(out, exist_ok=True)
        for a in files:
            d = os.path.join(AAR, os.path.basename(a)[:-4])
            with zipfile.ZipFile(a) as z:
                z.extractall(d)
            for j in [os.path.join(d, 'classes.jar')] + sorted(glob.glob(os.path.join(d, 'libs', '*.jar'))):
                if os.path.exists(j):
                    with zipfile.ZipFile(j) as z:
                        z.extractall(out, [n for n in z.namelist() if not n.startswith('META-INF/versions/')
                                           and not n.endswith('module-info.class')])
            if os.path.basename(d).startswith('support-'):
                shutil.rmtree(os.path.join(d, 'res'), ignore_errors=True)  # old support libs: classes only
            if os.path.isdir(os.path.join(d, 'res')):
                mend_res(os.path.join(d, 'res'), macros)
    for p in glob.glob(os.path.join(AAR, '*', 'res', '*', '*.xml')):
        s = t = read(p)
        for _ in range(5):   # a macro may name another macro
            s = re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), s)
        if s != t:
            write(p, s)
    write(stamp, h.hexdigest())


def fill(kind, dest):
    """Empties an output folder (no stale classes of files left out) and links the library classes in."""
    shutil.rmtree(dest, ignore_errors=True)
    def link(src, dst):
        try:
            os.link(src, dst)
        except OSError:
            shutil.copy2(src, dst)
    shutil.copytree(os.path.join(target, 'lib-classes', kind), dest, copy_function=link)


def library_r(symbols):
    """R.java for each library package with an R.txt: its symbols, with the app's values."""
    values = {}
    for line in symbols.splitlines():
        ty, cls, name, val = line.split(' ', 3)
        values[(cls, name)] = (ty, val)
    for d in sorted(glob.glob(os.path.join(AAR, '*'))):
        rtxt, man = os.path.join(d, 'R.txt'), os.path.join(d, 'AndroidManifest.xml')
        if not os.path.exists(rtxt) or not os.path.getsize(rtxt) or not os.path.exists(man):
            continue
        pkg = re.search(r'package="([^"]+)"', read(man)).group(1)
        classes = {}
        for line in read(rtxt).splitlines():
            parts = line.split(' ', 3)
            if len(parts) == 4 and (parts[1], parts[2]) in values:
                classes.setdefault(parts[1], []).append((parts[2],) + values[(parts[1], parts[2])])
            elif len(parts) == 4 and parts[2].endswith('_android_lStar') and (parts[1], parts[2][:-14] + '_lStar') in values:
                # android:lStar is dropped for aapt: its index reads the app-namespace lStar, which the code tries next
                classes.setdefault(parts[1], []).append((parts[2],) + values[(parts[1], parts[2][:-14] + '_lStar')])
        out = [f'package {pkg};', '', 'public final class R {']
        for cls in sorted(classes):
            out.append(f'  public static final class {cls} {{')
            for name, ty, val in classes[cls]:
                out.append(f'    public static final {ty} {name} = {val};')
            out.append('  }')
        write(os.path.join(GEN, *pkg.split('.'), 'R.java'), '\n'.join(out + ['}', '']))


def aapt():
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    assets = os.path.join(base, 'src/main/assets')
    if not os.path.isdir(assets):
        assets = os.path.join(ANDROID, 'assets')
        os.makedirs(assets, exist_ok=True)
    res = [os.path.join(base, 'src/main/res')] + sorted(glob.glob(os.path.join(AAR, '*', 'res')))
    apk = os.path.join(ANDROID, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', MANIFEST, '-I', FRAMEWORK, '-A', assets,
           '-J', GEN, '-F', apk, '--output-text-symbols', ANDROID, '--extra-packages', ':'.join(EXTRA_PACKAGES)]
    for r in res:
        cmd += ['-S', r]
    r = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    if r.returncode:
        sys.exit('aapt failed:\n' + r.stdout)
    library_r(read(os.path.join(ANDROID, 'R.txt')))
    write(os.path.join(target, 'test-classes/com/android/tools/test_config.properties'),
          f'android_resource_apk={apk}\nandroid_merged_manifest={MANIFEST}\n'
          f'android_merged_assets={assets}\nandroid_custom_package=com.eldetra.app.jf\n')


os.makedirs(ANDROID, exist_ok=True)
unpack()
fill('main', os.path.join(target, 'classes'))
fill('test', os.path.join(target, 'test-classes'))
aapt()
