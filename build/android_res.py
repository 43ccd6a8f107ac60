#!/usr/bin/env python3
"""generate-sources step of pom.xml (run from the repo root). In order:

1. mirrors src/main/java minus build/excluded-sources.txt (or the list given as argument; pom property
   excluded.sources) into target/generated-sources/app as symlinks, wiped first;
2. unzips target/aar-files/*.aar (copied there by maven-dependency-plugin) into target/aars/, and
   their classes.jar and libs/*.jar into target/classes;
3. copies the app's and the AARs' res/ with rewrites for aapt v1 into target/android/res-*;
4. runs aapt once (app first, framework-res.apk + build/framework-supplement) giving
   target/android/resources.ap_, R.txt and the app R in target/generated-sources/r;
5. writes each AAR's R class (non-final fields) from its R.txt with the app's values.
Unchanged AARs are not unpacked again. Full aapt output: target/android/aapt.log.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

PKG = 'com.ug.eon.android'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
T = os.path.relpath(sys.argv[2]) if len(sys.argv) > 2 else 'target'  # the build directory
AND = f'{T}/android'
GEN_APP, GEN_R = f'{T}/generated-sources/app', f'{T}/generated-sources/r'
NOISE = re.compile(r'entry count inconsistent|is beyond type entryCount|Package not found for resource #01'
                   r'|^\s*$|warning|Warning|has no default translation|not in localization|resources\.arsc'
                   r'|ResTable_entry|Resource entry .* is beyond|Unable to find entry for|^  '
                   r'|nothing matches overlay file|is larger than entry count|^ResourceType W')


def log(msg):
    print(f'[android_res] {msg}', flush=True)


def mirror_sources(excl_list):
    excl_files, excl_dirs = set(), []
    if os.path.exists(excl_list):
        for line in open(excl_list):
            line = line.strip().removeprefix('./')
            if line and not line.startswith('#'):
                (excl_dirs.append(line) if line.endswith('/') else excl_files.add(line))
    shutil.rmtree(GEN_APP, ignore_errors=True)
    os.makedirs(GEN_APP)
    total = kept = 0
    seen = set()
    for d, _, files in os.walk('src/main/java'):
        for f in files:
            p = os.path.join(d, f)
            seen.add(p)
            total += 1
            if p in excl_files or any(p.startswith(x) for x in excl_dirs):
                continue
            dst = os.path.join(GEN_APP, os.path.relpath(p, 'src/main/java'))
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            os.symlink(os.path.abspath(p), dst)
            kept += 1
    stale = len(excl_files - seen)
    log(f'sources: {kept} of {total} compiled, {total - kept} excluded'
        + (f' ({stale} lines of {excl_list} name no file)' if stale else ''))


def unpack_aars():
    aars = []
    os.makedirs(f'{T}/aars', exist_ok=True)
    os.makedirs(f'{T}/classes', exist_ok=True)
    n = 0
    for aar in sorted(glob.glob(f'{T}/aar-files/*.aar')):
        name = os.path.basename(aar)[:-4]
        dst = f'{T}/aars/{name}'
        st = os.stat(aar)
        stamp = f'{st.st_size}:{int(st.st_mtime)}'
        # the classes stamp lives in target/classes so that a removed target/classes is refilled
        cstamp = f'{T}/classes/.aar-stamps/{name}'
        if not (os.path.exists(f'{dst}/.stamp') and open(f'{dst}/.stamp').read() == stamp):
            shutil.rmtree(dst, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(dst)
            open(f'{dst}/.stamp', 'w').write(stamp)
        if not (os.path.exists(cstamp) and open(cstamp).read() == stamp):
            for jar in [f'{dst}/classes.jar'] + sorted(glob.glob(f'{dst}/libs/*.jar')):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        z.extractall(f'{T}/classes', [m for m in z.namelist() if not re.search(
                            r'(^|/)module-info\.class$|^META-INF/(versions/|MANIFEST\.MF$|[^/]*\.(SF|RSA|DSA)$)', m)])
            os.makedirs(os.path.dirname(cstamp), exist_ok=True)
            open(cstamp, 'w').write(stamp)
            n += 1
        aars.append((name, dst))
    log(f'{len(aars)} AARs ({n} unpacked into target/classes this run)')
    return aars


# ---- aapt v1 rewrites -------------------------------------------------------------------------
def rewrite_values(text):
    text = re.sub(r'<id\s+name="([^"]+)"\s*(/>|>\s*</id>)', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<macro\s+name="[^"]*"\s*>.*?</macro>|<macro\s+name="[^"]*"\s*/>', '', text, flags=re.S)
    text = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*([-\d.]+%p?)\s*</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)

    def styleable(m):  # android: attrs inside declare-styleable: no format, no enum/flag children
        body = re.sub(r'<attr\s+([^>]*?)name="android:([^"]+)"([^>]*?)(/>|>.*?</attr>)',
                      lambda a: f'<attr name="android:{a.group(2)}"/>', m.group(0), flags=re.S)
        return body
    return re.sub(r'<declare-styleable\b.*?</declare-styleable>', styleable, text, flags=re.S)


ATTR = re.compile(r'<attr\b([^>]*?)(/>|>(.*?)</attr>)', re.S)


def dedupe_attrs(text, attrs):
    """The first definition of an attr wins: aapt v1 rejects a second one with enum/flag values."""
    def one(m, in_styleable):
        name = re.search(r'name="([^"]+)"', m.group(1))
        if not name or name.group(1).startswith('android:') or not ('format=' in m.group(1) or (m.group(3) or '').strip()):
            return m.group(0)
        key, norm = name.group(1), re.sub(r'\s+', ' ', m.group(0))
        if key not in attrs:
            attrs[key] = norm
            return m.group(0)
        return f'<attr name="{key}"/>' if in_styleable else ''
    parts = re.split(r'(<declare-styleable\b.*?</declare-styleable>)', text, flags=re.S)
    return ''.join(ATTR.sub(lambda m: one(m, i % 2 == 1), p) for i, p in enumerate(parts))


def rewrite_any(text, macros):
    text = re.sub(r'@(\+?)navigation/', r'@\1xml/', text)
    if macros:
        text = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    return text


def copy_res(src, dst, attrs):
    """Copy src res dir to dst with the rewrites; returns the names of navigation resources."""
    shutil.rmtree(dst, ignore_errors=True)
    macros, nav = {}, set()
    for f in glob.glob(f'{src}/values*/*.xml'):
        for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', open(f, encoding='utf-8').read(), re.S):
            macros[m.group(1)] = m.group(2).strip()
    for _ in range(5):
        macros = {k: re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), v)
                  for k, v in macros.items()}
    for d in sorted(os.listdir(src)):
        if not os.path.isdir(f'{src}/{d}'):
            continue
        od = re.sub(r'^navigation', 'xml', d)
        os.makedirs(f'{dst}/{od}', exist_ok=True)
        for f in sorted(os.listdir(f'{src}/{d}')):
            s, o = f'{src}/{d}/{f}', f'{dst}/{od}/{f}'
            if d.startswith('navigation'):
                nav.add(os.path.splitext(f)[0])
            if f.endswith('.xml'):
                text = open(s, encoding='utf-8').read()
                if d.startswith('values'):
                    text = dedupe_attrs(rewrite_values(text), attrs)
                open(o, 'w', encoding='utf-8').write(rewrite_any(text, macros))
            else:
                shutil.copyfile(s, o)
    return nav


def plus_ids(dirs):
    ids = set()
    for d in dirs:
        for f in glob.glob(f'{d}/*/*.xml'):
            ids.update(re.findall(r'@\+id/([\w.]+)', open(f, encoding='utf-8').read()))
    return ids


def run_aapt(res_dirs, manifest):
    os.makedirs(GEN_R, exist_ok=True)
    cmd_i = ['-I', FRAMEWORK]
    if os.path.isdir('build/framework-supplement'):
        sup = f'{AND}/framework-supplement.apk'
        newest = max(os.path.getmtime(p) for p in glob.glob('build/framework-supplement/**', recursive=True))
        if not os.path.exists(sup) or os.path.getmtime(sup) < newest:
            r = subprocess.run(['aapt', 'package', '-f', '-x', '-M', 'build/framework-supplement/AndroidManifest.xml',
                                '-S', 'build/framework-supplement/res', '-F', sup], capture_output=True, text=True)
            if r.returncode:
                sys.exit(f'[android_res] aapt failed on build/framework-supplement:\n{r.stdout}{r.stderr}')
        cmd_i += ['-I', sup]
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '--custom-package', PKG,
           '-M', manifest] + cmd_i
    for d in res_dirs:
        cmd += ['-S', d]
    if os.path.isdir('src/main/assets'):
        cmd += ['-A', 'src/main/assets']
    cmd += ['-J', GEN_R, '--output-text-symbols', AND, '-F', f'{AND}/resources.ap_']
    r = subprocess.run(cmd, capture_output=True, text=True)
    out = r.stdout + r.stderr
    open(f'{AND}/aapt.log', 'w').write(' '.join(cmd) + '\n\n' + out)
    real = [l for l in out.splitlines() if not NOISE.search(l)]
    if r.returncode:
        errs = [l for l in out.splitlines() if re.search(r'error|ERROR|No resource found|invalid', l)] or real
        print('\n'.join(errs[:60]).replace(f'{AND}/res-app/', 'src/main/res/'), file=sys.stderr)
        sys.exit(f'[android_res] aapt failed (exit {r.returncode}); full log: {AND}/aapt.log')
    for l in real[:20]:
        log(f'aapt: {l}')


def read_rtxt(path):
    out = {}
    for line in open(path):
        p = line.split(None, 3)
        if len(p) == 4:
            out[(p[1], p[2])] = (p[0], p[3].strip())
    return out


def java_r(pkg, entries, final):
    mod = 'public static final ' if final else 'public static '
    by_type = {}
    for (t, n), (jt, v) in sorted(entries.items()):
        by_type.setdefault(t, []).append(f'    {mod}{jt} {n} = {v.replace("{", "new int[]{") if jt == "int[]" else v};')
    body = ''.join(f'  public static final class {t} {{\n' + '\n'.join(lines) + '\n  }\n'
                   for t, lines in sorted(by_type.items()))
    return f'package {pkg};\n\npublic final class R {{\n{body}}}\n'


def write(path, text):
    if os.path.exists(path) and open(path).read() == text:
        return
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w').write(text)


def main(argv):
    mirror_sources(argv[0] if argv else 'build/excluded-sources.txt')
    aars = unpack_aars()
    os.makedirs(AND, exist_ok=True)
    # the manifest used by aapt and Robolectric (test_config.properties): src/main's, or a minimal one
    manifest = f'{AND}/AndroidManifest.xml'
    if os.path.exists('src/main/AndroidManifest.xml'):
        shutil.copyfile('src/main/AndroidManifest.xml', manifest)
    else:
        write(manifest, f'<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="{PKG}"/>\n')
        log('no src/main/AndroidManifest.xml: using a minimal one')
    attrs = {}
    nav = copy_res('src/main/res', f'{AND}/res-app', attrs) if os.path.isdir('src/main/res') else set()
    os.makedirs(f'{AND}/res-app/values', exist_ok=True)
    # library res copies are redone only when the app's attrs or the set of AARs change
    libs = [(n, d) for n, d in sorted(aars, reverse=True) if os.path.isdir(f'{d}/res') and os.listdir(f'{d}/res')]
    lib_dirs = [f'{AND}/res-lib/{n}' for n, _ in libs]
    stamp = repr((sorted(attrs.items()), [(n, open(f'{d}/.stamp').read()) for n, d in libs],
                  os.path.getmtime(__file__)))
    if not (os.path.exists(f'{AND}/res-lib.stamp') and open(f'{AND}/res-lib.stamp').read() == stamp):
        shutil.rmtree(f'{AND}/res-lib', ignore_errors=True)
        for (n, d), out in zip(libs, lib_dirs):
            copy_res(f'{d}/res', out, attrs)
        open(f'{AND}/res-lib.stamp', 'w').write(stamp)
    declared = set()
    for f in glob.glob(f'{AND}/res-app/values*/*.xml'):
        declared.update(re.findall(r'<item\s+type="id"\s+name="([^"]+)"', open(f, encoding='utf-8').read()))
    ids = sorted(plus_ids([f'{AND}/res-app'] + lib_dirs) - declared)
    write(f'{AND}/res-app/values/aapt1_ids.xml', '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n'
          + ''.join(f'  <item type="id" name="{i}"/>\n' for i in ids) + '</resources>\n')
    run_aapt([f'{AND}/res-app'] + lib_dirs, manifest)

    table = read_rtxt(f'{AND}/R.txt')
    # R.navigation for the app: aapt v1 compiled res/navigation as xml
    app_r = f'{GEN_R}/{PKG.replace(".", "/")}/R.java'
    if nav:
        text = open(app_r).read()
        cls = ''.join(f'    public static final int {n} = {table[("xml", n)][1]};\n' for n in sorted(nav))
        text = text.rstrip()[:-1] + f'  public static final class navigation {{\n{cls}  }}\n}}\n'
        open(app_r, 'w').write(text)
    # library R classes
    per_pkg, skipped = {}, 0
    for name, dst in aars:
        if not os.path.exists(f'{dst}/R.txt') or not os.path.exists(f'{dst}/AndroidManifest.xml'):
            continue
        m = re.search(r'\bpackage="([^"]+)"', open(f'{dst}/AndroidManifest.xml', encoding='utf-8').read())
        if not m or m.group(1) == PKG:
            continue
        ents = per_pkg.setdefault(m.group(1), {})
        for (t, n), _ in read_rtxt(f'{dst}/R.txt').items():
            key = ('xml', n) if t == 'navigation' else (t, n)
            if key in table:
                ents[(t, n)] = table[key]
            else:
                skipped += 1
    per_pkg = {p: e for p, e in per_pkg.items() if e}
    for pkg, ents in per_pkg.items():
        write(f'{GEN_R}/{pkg.replace(".", "/")}/R.java', java_r(pkg, ents, False))
    log(f'aapt ok: {len(table)} symbols, R classes for {len(per_pkg)} library packages'
        + (f' ({skipped} library symbols not in the table, skipped)' if skipped else ''))


if __name__ == '__main__':
    main(sys.argv[1:])
