#!/usr/bin/env python3
"""Find the set of files that compile: leave out erroring files until the build is clean.
usage (from the repo root): python3 build/fixpoint.py [OUT_LIST [BUILD_DIR]]
  OUT_LIST  the left-out list to write (default build/left-out.txt; helpers: a private path)
  BUILD_DIR maven build dir (default target; helpers: a private dir)
Keeps the reasoned exclusions of build/left-out.head, adds the files that do not compile yet.
The last compile log is at BUILD_DIR/fixpoint.log; the files that failed in round 1 and why: BUILD_DIR/round1.log"""
import subprocess, re, os, sys, glob
out = os.path.abspath(sys.argv[1]) if len(sys.argv) > 1 else os.path.abspath('build/left-out.txt')
bdir = os.path.abspath(sys.argv[2]) if len(sys.argv) > 2 else os.path.abspath('target')
os.makedirs(bdir, exist_ok=True)
allfiles = sorted(glob.glob('*/src/main/java/**/*.java', recursive=True))
byrel = {}
for f in allfiles:
    byrel.setdefault(re.sub(r'^[^/]+/src/main/java/', '', f), []).append(f)
head = open('build/left-out.head').read() if os.path.exists('build/left-out.head') else ''
fixed = set(l.strip() for l in head.splitlines() if l.strip() and not l.startswith('#'))
excluded = set(fixed)
if os.environ.get('KEEP', '0') != '0' and os.path.exists(out):
    # incremental: start from the list as it is
    excluded |= set(l.strip() for l in open(out) if l.strip() and not l.startswith('#') and os.path.exists(l.strip()))
for rel, fs in byrel.items():
    for f in [f for f in fs if f not in excluded][1:]:
        print('WARNING: two live copies of', rel, '- leaving out', f); excluded.add(f)
def write():
    with open(out, 'w') as o:
        o.write(head)
        o.write('# --- not compiling yet: a class or member they use is still missing (the parts fill these in) ---\n')
        for f in sorted(excluded - fixed): o.write(f + '\n')
it = 0
while True:
    it += 1
    allfiles = sorted(glob.glob('*/src/main/java/**/*.java', recursive=True))
    byrel = {}
    for f in allfiles:
        byrel.setdefault(re.sub(r'^[^/]+/src/main/java/', '', f), []).append(f)
    write()
    r = subprocess.run(['mvn', '-B', '-o', '-q', 'compile', '-Dbuild.dir=' + bdir, '-Dleft.out=' + out], capture_output=True, text=True)
    log = r.stdout + r.stderr
    open(os.path.join(bdir, 'fixpoint.log'), 'w').write(log)
    if it == 1: open(os.path.join(bdir, 'round1.log'), 'w').write(log)
    # javac skips lombok's generated members while type errors remain, so errors about a missing
    # method or variable are only trusted once no missing class or package is left
    errs = []
    lines = log.splitlines()
    for i, l in enumerate(lines):
        m = re.search(r'/target/src/(\S+?\.java)|' + re.escape(bdir) + r'/src/(\S+?\.java)', l)
        if not m or '[ERROR]' not in l and 'error:' not in l: continue
        rel = m.group(1) or m.group(2)
        nxt = ' '.join(lines[i+1:i+3])
        typeerr = 'does not exist' in l or ('cannot find symbol' in l and re.search(r'symbol:\s+class', nxt))
        soft = 'cannot find symbol' in l and not typeerr
        errs.append((rel, typeerr, soft))
    hard = [e for e in errs if not e[2]]
    anytype = any(e[1] for e in errs)
    pick = [e for e in errs if e[1]] if anytype else hard + [e for e in errs if e[2]]
    bad = set()
    for rel, _, _ in pick:
        bad |= {f for f in byrel.get(rel, []) if f not in excluded}
    print('round', it, 'rc', r.returncode, 'newly failing', len(bad), 'left out', len(excluded), flush=True)
    if r.returncode == 0: break
    if not bad:
        print(log[-3000:]); sys.exit(1)
    excluded |= bad
# mapper XML whose namespace or a class it names did not compile is left out too (it would break the session factory)
classes = os.path.join(bdir, 'classes')
xml_out = []
for x in sorted(glob.glob('*/src/main/resources/**/*Mapper.xml', recursive=True)):
    if x in excluded: continue
    txt = open(x, encoding='utf-8', errors='replace').read()
    names = re.findall(r'(?:namespace|type|resultType|parameterType|javaType|ofType)="((?:com|org|net)\.[\w.$]+)"', txt)
    missing = [n for n in names if n.startswith('com.brivi') and not os.path.exists(os.path.join(classes, n.replace('.', '/') + '.class'))]
    if missing:
        xml_out.append(x); print('mapper XML left out:', x, '- missing', missing[0])
if xml_out:
    excluded |= set(xml_out)
    write()
print('compiling files:', len(allfiles) - len(excluded), '; left out:', len(excluded))
