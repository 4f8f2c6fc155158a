#!/usr/bin/env python3
"""lock.py — dev-time helper (not run by the build): resolve a Gradle-like dependency closure
(highest requested version wins, [x] ranges treated as x, sibling constraints from a POM's
<dependencyManagement> honoured) for Android AAR/JAR seeds, using `mvn dependency:get` to fetch POMs.
Prints one pom.xml <dependency> line per artifact, with a *:* exclusion, so that Maven does no
transitive resolution of its own (it would look for .jar files of AARs referenced without
<type>aar</type>, and fail on AndroidX's strict [x] ranges).
Usage: lock.py SEED_FILE [PIN_FILE] > closure.xml   (SEED lines g:a:v[:test]; PIN lines g:a:v force a
version over what any POM asks, e.g. core 1.16.0 because core >= 1.17 declares minCompileSdk 36).
stderr: 'g:a:v:ext <- who asked', 'PIN CONFLICT: ...' and 'WARNING: test seeds raise ...' lines.
"""
import os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET
M2 = os.path.expanduser('~/.m2/repository')
NS = '{http://maven.apache.org/POM/4.0.0}'

def vkey(v):
    parts = re.split(r'[.\-]', v)
    out = []
    for p in parts:
        if p.isdigit(): out.append((2, int(p), ''))
        else:
            q = p.lower(); rank = 0 if re.match(r'(alpha|a|dev|m)\d*', q) else 0.5 if re.match(r'(beta|b)\d*', q) else 1 if re.match(r'(rc|cr)\d*', q) else 1.5
            out.append((rank, int(re.sub(r'\D', '', q) or 0), q))
    out.append((1.8, 0, ''))
    return out

def path(g, a, v, ext): return f"{M2}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"

def fetch(g, a, v, ext):
    p = path(g, a, v, ext)
    if not os.path.exists(p):
        subprocess.run(['mvn', '-B', '-q', 'dependency:get',
                        f'-Dartifact={g}:{a}:{v}:{ext}', '-Dtransitive=false'], cwd=tempfile.gettempdir(),
                       stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    return p if os.path.exists(p) else None

_cache = {}
def pom(g, a, v):
    k = (g, a, v)
    if k in _cache: return _cache[k]
    p = fetch(g, a, v, 'pom')
    if not p: raise SystemExit(f'missing POM {g}:{a}:{v}')
    r = ET.parse(p).getroot()
    t = lambda e, n: (e.findtext(NS + n) or '').strip()
    props = {}
    par = r.find(NS + 'parent')
    parent = None
    if par is not None:
        parent = pom(t(par, 'groupId'), t(par, 'artifactId'), t(par, 'version'))
        props.update(parent['props'])
    pe = r.find(NS + 'properties')
    if pe is not None:
        for c in pe: props[c.tag.replace(NS, '')] = (c.text or '').strip()
    props.update({'project.version': v, 'version': v, 'project.groupId': g, 'pom.version': v})
    def sub(s):
        for _ in range(5): s = re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s)
        return s
    dm = dict(parent['dm']) if parent else {}
    for d in r.findall(f'{NS}dependencyManagement/{NS}dependencies/{NS}dependency'):
        dg, da, dv = sub(t(d, 'groupId')), sub(t(d, 'artifactId')), sub(t(d, 'version')).strip('[]')
        if t(d, 'scope') == 'import':
            dm.update(pom(dg, da, dv)['dm'])
        else: dm[(dg, da)] = dv
    deps = []
    for d in r.findall(f'{NS}dependencies/{NS}dependency'):
        sc = t(d, 'scope') or 'compile'
        if sc in ('test', 'provided', 'system') or t(d, 'optional') == 'true': continue
        dg, da = sub(t(d, 'groupId')), sub(t(d, 'artifactId'))
        dv = sub(t(d, 'version')) or dm.get((dg, da), '')
        dv = dv.strip('[]()').split(',')[0]
        ex = {(sub(t(e, 'groupId')), sub(t(e, 'artifactId'))) for e in d.findall(f'{NS}exclusions/{NS}exclusion')}
        deps.append((dg, da, dv, sc, ex))
    res = {'packaging': t(r, 'packaging') or 'jar', 'deps': deps, 'dm': dm, 'props': props,
           'own_dm': {k: v2 for k, v2 in dm.items() if k[0] == g}}
    _cache[k] = res
    return res

def prefetch(items):
    # mvn starts a JVM per artifact: fetch the missing files side by side
    from concurrent.futures import ThreadPoolExecutor
    with ThreadPoolExecutor(12) as ex: list(ex.map(lambda i: fetch(*i), items))

def resolve(seeds, pins):
    best, why, seen_conf = {}, {}, set()
    def want(g, a, v, by):
        k = (g, a)
        if k in pins:
            if vkey(v) > vkey(pins[k]) and (k, v, by) not in seen_conf:
                seen_conf.add((k, v, by)); sys.stderr.write(f'PIN CONFLICT: {by} wants {g}:{a}:{v}, pinned {pins[k]}\n')
            v = pins[k]
        if k not in best or vkey(v) > vkey(best[k]):
            best[k] = v; why[k] = by; return True
        return False
    for g, a, v in seeds: want(g, a, v, 'seed')
    changed = True
    while changed:
        changed = False
        prefetch([(g, a, v, 'pom') for (g, a), v in best.items() if (g, a, v) not in _cache])
        for (g, a), v in list(best.items()):
            p = pom(g, a, v)
            for dg, da, dv, sc, ex in p['deps']:
                if dv and want(dg, da, dv, f'{g}:{a}:{v}'): changed = True
            # sibling constraints (Gradle 'constraints' published as dependencyManagement)
            for (cg, ca), cv in p['own_dm'].items():
                if (cg, ca) in best and cv and want(cg, ca, cv, f'{g}:{a}:{v} (constraint)'): changed = True
    return best, why

def main():
    lines = [l.split('#')[0].strip().split(':') for l in open(sys.argv[1])]
    lines = [l for l in lines if len(l) >= 3]
    seeds = [l[:3] for l in lines]
    main_seeds = [l[:3] for l in lines if len(l) < 4 or l[3] != 'test']
    pins = {}
    if len(sys.argv) > 2:
        for l in open(sys.argv[2]):
            if l.strip() and not l.startswith('#'):
                g, a, v = l.strip().split(':')[:3]; pins[(g, a)] = v
    main_best = dict(resolve(main_seeds, pins)[0]) if main_seeds != seeds else None
    best, why = resolve(seeds, pins)
    if main_best:
        for k, v in main_best.items():
            if best.get(k) != v: sys.stderr.write(f'WARNING: test seeds raise {k[0]}:{k[1]} {v} -> {best[k]}\n')
    rows = []
    prefetch([(g, a, v, 'aar' if pom(g, a, v)['packaging'] == 'aar' else 'jar') for (g, a), v in best.items()])
    for (g, a), v in sorted(best.items()):
        p = pom(g, a, v)
        pk = p['packaging']
        if pk == 'pom': continue
        ext = 'aar' if pk == 'aar' else 'jar'
        if not fetch(g, a, v, ext):
            print(f'<!-- {g}:{a}:{v}: no .{ext} file (KMP root?) -->'); continue
        rows.append((g, a, v, ext, '' if main_best is None or (g, a) in main_best else '<scope>test</scope>'))
        sys.stderr.write(f'{g}:{a}:{v}:{ext}  <- {why[(g, a)]}\n')
    for g, a, v, ext, sc in rows:
        t = '' if ext == 'jar' else '<type>aar</type>'
        print(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}{sc}<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')

if __name__ == '__main__': main()
