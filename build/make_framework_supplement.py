#!/usr/bin/env python3
"""Write build/framework-supplement/: the public framework resources of an android-all jar
(API 35) that Debian's framework-res.apk (API 29) lacks, with their real ids.

Usage: python3 build/make_framework_supplement.py ~/.m2/repository/org/robolectric/android-all/V/android-all-V.jar

android_res.py compiles the result with `aapt package -x` into a second package 0x01 "android"
and passes it as a second -I, so that library resources using e.g. android:lStar link.
Values are placeholders: only names and ids matter for linking (Robolectric uses the real
framework at run time). Attrs get no format (aapt treats them as "any").
"""
import os, re, shutil, subprocess, sys, tempfile, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
OUT = os.path.join(os.path.dirname(os.path.abspath(__file__)), 'framework-supplement')
VALUE = {'color': '#00000000', 'string': '', 'bool': 'false', 'dimen': '0dp', 'integer': '0',
         'drawable': '#00000000', 'fraction': '0%'}


def main(jar):
    with tempfile.TemporaryDirectory() as tmp, zipfile.ZipFile(jar) as z:
        classes = [n for n in z.namelist() if re.fullmatch(r'android/R\$[a-z]+\.class', n)]
        for n in classes:
            z.extract(n, tmp)
        names = [n[:-6].replace('/', '.') for n in classes if '$styleable' not in n]
        out = subprocess.run(['javap', '-constants', '-cp', tmp] + names, capture_output=True, text=True,
                             check=True).stdout
    api35, cls = {}, None
    for line in out.splitlines():
        m = re.match(r'public final class android\.R\$(\w+)', line)
        if m:
            cls = m.group(1)
        m = re.match(r'\s*public static final int (\w+) = (-?\d+);', line)
        if m and cls:
            name = m.group(1).replace('_', '.') if cls == 'style' else m.group(1)
            api35[(cls, name)] = int(m.group(2)) & 0xffffffff
    dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    have = set(re.findall(r'spec resource 0x[0-9a-f]+ android:(\w+)/(\S+?):', dump))
    missing = sorted((k, v) for k, v in api35.items() if k not in have and (k[0] in VALUE or k[0] in ('attr', 'id', 'style')))
    shutil.rmtree(OUT, ignore_errors=True)
    os.makedirs(os.path.join(OUT, 'res', 'values'))
    with open(os.path.join(OUT, 'AndroidManifest.xml'), 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n'
                '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    pub, defs = [], []
    for (t, name), rid in missing:
        pub.append(f'  <public type="{t}" name="{name}" id="0x{rid:08x}"/>')
        if t == 'attr':
            defs.append(f'  <attr name="{name}"/>')
        elif t == 'id':
            defs.append(f'  <item type="id" name="{name}"/>')
        elif t == 'style':
            defs.append(f'  <style name="{name}"/>')
        elif t == 'fraction':
            defs.append(f'  <item type="fraction" name="{name}">0%</item>')
        else:
            defs.append(f'  <{t} name="{name}">{VALUE[t]}</{t}>')
    for fn, body in (('public.xml', pub), ('values.xml', defs)):
        with open(os.path.join(OUT, 'res', 'values', fn), 'w') as f:
            f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + '\n'.join(body) + '\n</resources>\n')
    counts = {}
    for (t, _), _ in missing:
        counts[t] = counts.get(t, 0) + 1
    print(f'{len(missing)} resources missing from framework-res: {counts}')


if __name__ == '__main__':
    main(sys.argv[1])
