#!/usr/bin/env python3
"""The Android part of the Maven build (generate-sources), run from pom.xml.

1. Stages src/main/java and stubs/java into target/src-staged, leaving out the pom's leave-out globs.
2. Unpacks each AAR (lists from maven-dependency-plugin), rewrites what Debian's aapt 10 can't read, and puts
   its classes into target/classes (test-only AARs: target/test-classes).
3. Compiles src/main/res with the AARs' resources into target/resources.ap_ with aapt, then writes R classes:
   the app's with every symbol, each library package's with the symbols of its R.txt, and compiles them with javac.
4. Writes Robolectric's test_config.properties.
Steps 2 and 3 are skipped while their inputs are unchanged.
"""
import argparse
import fnmatch
import hashlib
import os
import re
import shutil
import subprocess
import sys
import zipfile

ap = argparse.ArgumentParser()
ap.add_argument('--package', required=True)
ap.add_argument('--framework-res', required=True)
ap.add_argument('--android-all', required=True)
ap.add_argument('--leaveout', default='')
args = ap.parse_args()

BASE = os.getcwd()
TARGET = os.path.join(BASE, 'target')
CLASSES = os.path.join(TARGET, 'classes')
TEST_CLASSES = os.path.join(TARGET, 'test-classes')
AARS = os.path.join(TARGET, 'aars')
MANIFEST = os.path.join(BASE, 'src/main/AndroidManifest.xml')
MIN_SDK, FRAMEWORK_API = 24, 29


def read_list(name):
    path = os.path.join(TARGET, name)
    text = open(path).read().strip() if os.path.exists(path) else ''
    return [p for p in text.split(os.pathsep) if p]


def digest(paths):
    h = hashlib.sha1()
    for p in paths:
        if os.path.isdir(p):
            for root, dirs, files in sorted(os.walk(p)):
                dirs.sort()
                for f in sorted(files):
                    fp = os.path.join(root, f)
                    h.update(fp.encode())
                    h.update(open(fp, 'rb').read())
        elif os.path.exists(p):
            h.update(p.encode())
            h.update(open(p, 'rb').read())
        else:
            h.update(p.encode())
    return h.hexdigest()


def stamp_ok(name, value):
    path = os.path.join(TARGET, name)
    return os.path.exists(path) and open(path).read() == value


def write_stamp(name, value):
    open(os.path.join(TARGET, name), 'w').write(value)


# 1. sources ------------------------------------------------------------------------------------------------------
def stage_sources():
    staged = os.path.join(TARGET, 'src-staged')
    patterns = [p.strip() for p in args.leaveout.split(',') if p.strip()]
    wanted = {}
    for top in ('src/main/java', 'stubs/java'):
        top = os.path.join(BASE, top)
        for root, _, files in os.walk(top):
            for f in files:
                rel = os.path.relpath(os.path.join(root, f), top)
                if not any(fnmatch.fnmatch(rel, p) for p in patterns):
                    wanted[rel] = os.path.join(root, f)
    for root, _, files in os.walk(staged):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), staged)
            if rel not in wanted:
                os.remove(os.path.join(root, f))
    for rel, src in wanted.items():
        dst = os.path.join(staged, rel)
        if not os.path.exists(dst) or os.path.getmtime(dst) != os.path.getmtime(src) \
                or open(dst, 'rb').read() != open(src, 'rb').read():
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            shutil.copy2(src, dst)


# 2. AARs ---------------------------------------------------------------------------------------------------------
def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', args.framework_res], capture_output=True, text=True).stdout
    return set(re.findall(r'spec resource 0x0101\w+ android:attr/(\w+)', out))


def patch_res(res, known_attrs):
    """Rewrites the resource XML of one AAR into what aapt 10 with the API 29 framework accepts."""
    for d in os.listdir(res):
        m = re.search(r'-v(\d+)$', d)
        if m and int(m.group(1)) > FRAMEWORK_API:
            shutil.rmtree(os.path.join(res, d))
    files = [os.path.join(r, f) for r, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
    macros = {}
    for f in files:
        for name, body in re.findall(r'<macro name="([^"]+)">(.*?)</macro>', open(f, encoding='utf-8').read(), re.S):
            macros[name] = body.strip()

    def unknown(name):
        return name not in known_attrs

    for f in files:
        text = orig = open(f, encoding='utf-8').read()
        values = os.path.basename(os.path.dirname(f)).startswith('values')
        text = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', '', text, flags=re.S)
        text = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', text)
        text = re.sub(r'<attr (format="[^"]*" )?name="android:(\w+)"( format="[^"]*")?\s*/>',
                      lambda m: '' if unknown(m.group(2)) else f'<attr name="android:{m.group(2)}"/>', text)
        text = re.sub(r'\s*<item name="android:(\w+)">[^<]*</item>',
                      lambda m: '' if unknown(m.group(1)) else m.group(0), text)
        text = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+%)</dimen>',
                      r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
        if not values:
            text = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: '' if unknown(m.group(1)) else m.group(0), text)
            text = re.sub(r'"@id/', '"@+id/', text)
        if text != orig:
            open(f, 'w', encoding='utf-8').write(text)


def aar_package(d):
    manifest = open(os.path.join(d, 'AndroidManifest.xml'), encoding='utf-8').read()
    return re.search(r'package="([^"]+)"', manifest).group(1)


def unpack_aars(main, test):
    known = framework_attrs()
    shutil.rmtree(AARS, ignore_errors=True)
    dirs = []
    for aar in main + [t for t in test if t not in main]:
        d = os.path.join(AARS, os.path.basename(aar)[:-4])
        with zipfile.ZipFile(aar) as z:
            z.extractall(d)
        jars = [os.path.join(d, 'classes.jar')]
        libs = os.path.join(d, 'libs')
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')]
        dest = CLASSES if aar in main else TEST_CLASSES
        for j in jars:
            if os.path.exists(j):
                with zipfile.ZipFile(j) as z:
                    z.extractall(dest, [n for n in z.namelist() if not n.startswith('META-INF/') or n.endswith('.kotlin_module')])
        if aar in main and os.path.isdir(os.path.join(d, 'res')):
            patch_res(os.path.join(d, 'res'), known)
        if aar in main:
            dirs.append(d)
    return dirs


# 3. resources and R ----------------------------------------------------------------------------------------------
def stage_res():
    src = os.path.join(BASE, 'src/main/res')
    staged = os.path.join(TARGET, 'res-staged')
    shutil.rmtree(staged, ignore_errors=True)
    os.makedirs(staged)
    if not os.path.isdir(src):
        return staged
    for d in os.listdir(src):
        # aapt 10 doesn't know res/navigation: navigation graphs go in as xml resources (NavInflater reads those)
        dst = os.path.join(staged, d.replace('navigation', 'xml', 1) if d.startswith('navigation') else d)
        shutil.copytree(os.path.join(src, d), dst, dirs_exist_ok=True)
    for r, _, fs in os.walk(staged):
        for f in fs:
            if f.endswith('.xml'):
                p = os.path.join(r, f)
                t = open(p, encoding='utf-8').read()
                if '@navigation/' in t:
                    open(p, 'w', encoding='utf-8').write(t.replace('@navigation/', '@xml/'))
    return staged


def parse_rtxt(path):
    """-> ordered list of (type, name, kind, value); styleable children follow their array."""
    out = []
    for line in open(path, encoding='utf-8'):
        m = re.match(r'(int(?:\[\])?) (\w+) (\w+) (.*)', line.strip())
        if m:
            out.append((m.group(2), m.group(3), m.group(1), m.group(4)))
    return out


def framework35_attrs():
    out = subprocess.run(['javap', '-constants', '-cp', args.android_all, 'android.R$attr'],
                         capture_output=True, text=True).stdout
    return {m.group(1): int(m.group(2)) for m in re.finditer(r'int (\w+) = (\d+);', out)}


def build_r(res_dirs, aar_dirs):
    gen = os.path.join(TARGET, 'r-gen')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', MANIFEST]
    for d in res_dirs:
        cmd += ['-S', d]
    assets = os.path.join(BASE, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-I', args.framework_res, '-J', gen, '--output-text-symbols', gen,
            '--min-sdk-version', str(MIN_SDK), '--target-sdk-version', '35', '-F', os.path.join(TARGET, 'resources.ap_')]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stderr)
        sys.exit('aapt failed')

    merged = parse_rtxt(os.path.join(gen, 'R.txt'))
    values = {(t, n): v for t, n, k, v in merged if k == 'int'}
    fw = framework35_attrs()

    def styleables(entries):
        """styleable name -> list of child names, read in R.txt order."""
        out, current = {}, None
        for t, n, k, v in entries:
            if t != 'styleable':
                current = None
            elif k == 'int[]':
                current = n
                out[n] = []
            elif current and n.startswith(current + '_'):
                out[current].append(n[len(current) + 1:])
        return out

    def attr_id(child):
        if child.startswith('android_'):
            return fw.get(child[len('android_'):])
        v = values.get(('attr', child))
        return int(v, 16) if v else None

    all_styleables = styleables(merged)
    libs = {}
    for d in aar_dirs:
        rtxt = os.path.join(d, 'R.txt')
        if os.path.exists(rtxt) and os.path.getsize(rtxt):
            entries = parse_rtxt(rtxt)
            libs.setdefault(aar_package(d), []).extend(entries)
            for s, children in styleables(entries).items():
                have = all_styleables.setdefault(s, [])
                have += [c for c in children if c not in have]

    def java(pkg, entries, app):
        # not final, so that no compiled class keeps a stale id inlined when the resources change
        mod = 'public static'
        by_type = {}
        for t, n, k, v in entries:
            by_type.setdefault(t, {})
            if t == 'styleable':
                if k == 'int[]':
                    by_type[t][n] = None
            else:
                by_type[t][n] = values.get((t, n))
        lines = [f'package {pkg};', '', 'public final class R {']
        for t in sorted(by_type):
            lines.append(f'  public static final class {t} {{')
            for n in sorted(by_type[t]):
                if t == 'styleable':
                    kids = [(attr_id(c), c) for c in all_styleables.get(n, [])]
                    kids = sorted((i, c) for i, c in kids if i is not None)
                    lines.append(f'    {mod} int[] {n} = {{ ' + ', '.join(hex(i) for i, _ in kids) + ' };')
                    for idx, (_, c) in enumerate(kids):
                        lines.append(f'    {mod} int {n}_{c} = {idx};')
                elif by_type[t][n] is not None:
                    lines.append(f'    {mod} int {n} = {by_type[t][n]};')
            lines.append('  }')
        if app and 'xml' in by_type:
            # res/navigation was compiled as xml: R.navigation names the same resources
            lines.append('  public static final class navigation {')
            for n in sorted(by_type['xml']):
                lines.append(f'    {mod} int {n} = {by_type["xml"][n]};')
            lines.append('  }')
        lines.append('}')
        path = os.path.join(gen, 'java', *pkg.split('.'), 'R.java')
        os.makedirs(os.path.dirname(path), exist_ok=True)
        open(path, 'w').write('\n'.join(lines) + '\n')
        return path

    sources = [java(args.package, merged, True)]
    for pkg, entries in libs.items():
        if pkg != args.package:
            sources.append(java(pkg, entries, False))
    shutil.rmtree(os.path.join(gen, 'classes'), ignore_errors=True)
    listfile = os.path.join(gen, 'sources.txt')
    open(listfile, 'w').write('\n'.join(sources))
    r = subprocess.run(['javac', '-nowarn', '-encoding', 'UTF-8', '-d', CLASSES, '@' + listfile],
                       capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stderr)
        sys.exit('javac of R failed')


def main():
    os.makedirs(CLASSES, exist_ok=True)
    os.makedirs(TEST_CLASSES, exist_ok=True)
    stage_sources()
    main_aars, test_aars = read_list('aars-main.txt'), read_list('aars-test.txt')
    aar_key = digest([os.path.abspath(__file__)] + main_aars + ['--'] + test_aars)
    if not stamp_ok('aars.stamp', aar_key) or not os.path.isdir(AARS):
        unpack_aars(main_aars, test_aars)
        write_stamp('aars.stamp', aar_key)
    aar_dirs = [os.path.join(AARS, os.path.basename(a)[:-4]) for a in main_aars]
    res_key = digest([MANIFEST, os.path.join(BASE, 'src/main/res'), os.path.join(BASE, 'src/main/assets'), aar_key])
    if not stamp_ok('res.stamp', res_key):
        res_dirs = [stage_res()] + [os.path.join(d, 'res') for d in aar_dirs if os.path.isdir(os.path.join(d, 'res'))]
        build_r(res_dirs, aar_dirs)
        write_stamp('res.stamp', res_key)
    config = os.path.join(TEST_CLASSES, 'com/android/tools/test_config.properties')
    os.makedirs(os.path.dirname(config), exist_ok=True)
    open(config, 'w').write(f'android_merged_manifest={MANIFEST}\n'
                            f'android_merged_assets={os.path.join(BASE, "src/main/assets")}\n'
                            f'android_resource_apk={os.path.join(TARGET, "resources.ap_")}\n'
                            f'android_custom_package={args.package}\n')


main()
