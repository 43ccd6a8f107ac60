#!/usr/bin/env python3
"""Resolve a dependency closure the way Gradle would and print it as a flat Maven list.

Usage: python3 build/flatten.py [build/roots.txt] [--write pom.xml]

Roots file: one "group:artifact:version" per line, "# ..." comments; a trailing word "test"
makes it a test root. Resolution: highest version wins; a module's own-group
<dependencyManagement> entries act as constraints (androidx/kotlin alignment); optional,
provided and test edges are dropped; exclusions on edges are honoured. The packaging decides
aar/jar; KMP root modules (packaging pom, or depending on their own -jvm/-android variant)
are left out and their variants listed. POMs are fetched with mvn into the local repository.
Each entry gets <exclusions>*:*</exclusions>; with --write the block between the
"flatten.py" markers in pom.xml is replaced.
"""
import os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET

REPO = os.environ.get('M2_REPO', os.path.expanduser('~/.m2/repository'))
EXCL = '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'
QUAL = {'alpha': -5, 'a': -5, 'beta': -4, 'b': -4, 'milestone': -3, 'm': -3, 'rc': -2, 'cr': -2,
        'snapshot': -1, '': 0, 'ga': 0, 'final': 0, 'release': 0, 'sp': 1}


def vkey(v):
    out = []
    for t in re.findall(r'\d+|[a-zA-Z]+', v):
        out.append((1, int(t), '') if t.isdigit() else (0, QUAL.get(t.lower(), -6), t.lower()))
    while out and out[-1] == (1, 0, ''):
        out.pop()
    return out + [(0, 0, '')]   # a release sorts above its qualifiers


def clean_version(v):
    v = v.strip()
    if v[:1] in '[(':
        lo, _, hi = v.strip('[]()').partition(',')
        return (lo or hi).strip()
    return v


def pom_path(g, a, v):
    return os.path.join(REPO, *g.split('.'), a, v, f'{a}-{v}.pom')


def fetch(gavs):
    """Download POMs (and their parents/BOMs) with one mvn run; fall back to one run each."""
    gavs = sorted(set(gavs))
    def run(items):
        deps = ''.join(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                       f'<type>pom</type>{EXCL}</dependency>' for g, a, v in items)
        with tempfile.TemporaryDirectory() as d:
            with open(os.path.join(d, 'pom.xml'), 'w') as f:
                f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                        '<groupId>x</groupId><artifactId>x</artifactId><version>1</version><packaging>pom</packaging>'
                        f'<dependencies>{deps}</dependencies></project>')
            return subprocess.run(['mvn', '-B', '-q', '-f', os.path.join(d, 'pom.xml'), 'dependency:resolve',
                                   f'-Dmaven.repo.local={REPO}'], capture_output=True, text=True).returncode == 0
    print(f'[flatten] fetching {len(gavs)} POMs', file=sys.stderr)
    if not run(gavs):
        for gav in gavs:
            if not os.path.exists(pom_path(*gav)) and not run([gav]):
                sys.exit(f'[flatten] not served: {":".join(gav)}')


class Missing(Exception):
    pass


def strip(tree):
    for el in tree.iter():
        if isinstance(el.tag, str) and '}' in el.tag:
            el.tag = el.tag.split('}', 1)[1]
    return tree


_models = {}


def model(g, a, v):
    key = (g, a, v)
    if key in _models:
        return _models[key]
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        raise Missing(key)
    root = strip(ET.parse(p).getroot())
    t = lambda el, name, d=None: (el.findtext(name) or d or '').strip() if el is not None else (d or '')
    props, dm = {}, {}
    parent = root.find('parent')
    if parent is not None:
        pm = model(t(parent, 'groupId'), t(parent, 'artifactId'), t(parent, 'version'))
        props.update(pm['props'])
        dm.update(pm['dm'])
    gid = t(root, 'groupId') or t(parent, 'groupId')
    ver = t(root, 'version') or t(parent, 'version')
    pr = root.find('properties')
    if pr is not None:
        props.update({c.tag: (c.text or '').strip() for c in pr if isinstance(c.tag, str)})
    props.update({'project.groupId': gid, 'pom.groupId': gid, 'groupId': gid, 'project.version': ver,
                  'pom.version': ver, 'version': ver, 'project.artifactId': a,
                  'project.parent.version': t(parent, 'version'), 'parent.version': t(parent, 'version'),
                  'project.parent.groupId': t(parent, 'groupId')})

    def interp(s):
        for _ in range(10):
            s2 = re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s)
            if s2 == s:
                break
            s = s2
        return s

    def deps(el):
        out = []
        for d in (el.findall('dependencies/dependency') if el is not None else []):
            ex = [(t(e, 'groupId', '*'), t(e, 'artifactId', '*')) for e in d.findall('exclusions/exclusion')]
            out.append(dict(g=interp(t(d, 'groupId')), a=interp(t(d, 'artifactId')), v=interp(t(d, 'version')),
                            scope=interp(t(d, 'scope')), type=interp(t(d, 'type', 'jar')),
                            cls=interp(t(d, 'classifier')), opt=interp(t(d, 'optional')) == 'true', ex=ex))
        return out

    own_dm = {}
    for d in deps(root.find('dependencyManagement')):
        if d['scope'] == 'import':
            dm.update({k: x for k, x in model(d['g'], d['a'], clean_version(d['v']))['dm'].items() if k not in dm})
        else:
            dm[(d['g'], d['a'])] = d
            if d['g'] == gid and d['v'] and '$' not in d['v']:
                own_dm[(d['g'], d['a'])] = clean_version(d['v'])
    dl = []
    for d in deps(root):
        m = dm.get((d['g'], d['a']), {})
        d['v'] = clean_version(d['v'] or m.get('v', ''))
        d['scope'] = d['scope'] or m.get('scope') or 'compile'
        dl.append(d)
    res = dict(props=props, dm=dm, own_dm=own_dm, deps=dl, packaging=t(root, 'packaging', 'jar'))
    _models[key] = res
    return res


def resolve(roots):
    """roots: list of (g, a, v). Returns {(g, a): version} and the models, Gradle-style."""
    sel = {}
    for g, a, v in roots:
        if (g, a) not in sel or vkey(v) > vkey(sel[(g, a)]):
            sel[(g, a)] = v
    for _ in range(50):
        missing, req, excl, queue = set(), {}, {}, []
        for g, a, v in roots:
            req.setdefault((g, a), set()).add(v)
            excl[(g, a)] = frozenset()
            queue.append((g, a))
        while queue:
            ga = queue.pop()
            v = sel.get(ga) or max(req[ga], key=vkey)
            try:
                m = model(ga[0], ga[1], v)
            except Missing as e:
                missing.add(e.args[0])
                continue
            for d in m['deps']:
                if d['opt'] or d['scope'] not in ('compile', 'runtime') or d['cls'] or not d['v']:
                    continue
                dga = (d['g'], d['a'])
                if any(eg in ('*', dga[0]) and ea in ('*', dga[1]) for eg, ea in excl[ga]):
                    continue
                new = excl[ga] | frozenset(d['ex'])
                old = excl.get(dga)
                req.setdefault(dga, set()).add(d['v'])
                if old is None or not old <= new:
                    excl[dga] = new if old is None else old & new
                    queue.append(dga)
        if missing:
            fetch(missing)
            _models.clear()
            continue
        for ga in list(req):   # own-group dependencyManagement = constraints (androidx, kotlin)
            try:
                own = model(ga[0], ga[1], sel.get(ga) or max(req[ga], key=vkey))['own_dm']
            except Missing:
                continue
            for cga, cv in own.items():
                if cga in req:
                    req[cga].add(cv)
        new_sel = {ga: max(vs, key=vkey) for ga, vs in req.items()}
        if new_sel == sel:
            return sel
        sel = new_sel
    sys.exit('[flatten] did not converge')


def kind(g, a, v):
    m = model(g, a, v)
    if m['packaging'] == 'pom':
        return None
    if any(d['g'] == g and d['a'] in (a + '-jvm', a + '-android') for d in m['deps']):
        return None
    return 'aar' if m['packaging'] == 'aar' else 'jar'


def entries(sel, full, scope=None):
    out = []
    for (g, a), v in sorted(sel.items()):
        k = None if (g, a + '-jvm') in full or (g, a + '-android') in full else kind(g, a, v)
        if k:
            out.append(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                       + (f'<type>{k}</type>' if k != 'jar' else '')
                       + (f'<scope>{scope}</scope>' if scope else '') + EXCL + '</dependency>')
    return out


def main(argv):
    write = None
    if '--write' in argv:
        i = argv.index('--write')
        write = argv[i + 1]
        del argv[i:i + 2]
    roots_file = argv[0] if argv else os.path.join(os.path.dirname(__file__), 'roots.txt')
    main_roots, test_roots = [], []
    for line in open(roots_file):
        line = line.split('#', 1)[0].split()
        if line:
            (test_roots if line[1:] == ['test'] else main_roots).append(tuple(line[0].split(':')))
    full = resolve(main_roots + test_roots)
    comp = resolve(main_roots)
    lines = entries({ga: full[ga] for ga in comp}, full) + entries(
        {ga: v for ga, v in full.items() if ga not in comp}, full, 'test')
    for ga in comp:
        if comp[ga] != full[ga]:
            print(f'[flatten] note: {ga[0]}:{ga[1]} {comp[ga]} -> {full[ga]} (raised by test roots)', file=sys.stderr)
    block = '\n'.join('    ' + l for l in lines)
    if write:
        text = open(write).read()
        new, n = re.subn(r'(<!-- BEGIN flatten\.py[^\n]*\n).*?([ \t]*<!-- END flatten\.py)',
                         lambda m: m.group(1) + block + '\n' + m.group(2), text, flags=re.S)
        if n != 1:
            sys.exit(f'[flatten] markers not found in {write}')
        open(write, 'w').write(new)
        print(f'[flatten] wrote {len(lines)} entries to {write}', file=sys.stderr)
    else:
        print(block)


if __name__ == '__main__':
    main(sys.argv[1:])
