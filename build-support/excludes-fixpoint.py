#!/usr/bin/env python3
"""Finds the fixpoint list of source files left out of the Maven build (build-excludes.txt).
Run from the project root:  python3 build-support/excludes-fixpoint.py [--keep]
Starts from the R$*.java tables only (or, with --keep, from the current build-excludes.txt), then repeats:
`mvn -o compile`, put every src/main/java or stubs/java file the compilers report an error in on the list, until it
compiles.
(kotlinc stops the build before javac, so Kotlin and Java rounds alternate.) Errors in generated sources
stop it. Writes build-excludes.txt (sorted) after each round; logs in target/fixpoint/."""
import os, re, subprocess, sys, time

root = os.getcwd()
SRC = os.path.join(root, 'src/main/java')
LIST = os.path.join(root, 'build-excludes.txt')
LOG = os.path.join(root, 'target/fixpoint')
tables = set()
for d, _, files in os.walk(SRC):
    for f in files:
        if re.fullmatch(r'R\$[a-z]+(\.\d+)?\.java', f):
            tables.add('src/main/java/' + os.path.relpath(os.path.join(d, f), SRC))
out = set(tables)
if '--keep' in sys.argv and os.path.exists(LIST):
    out |= {l.strip() for l in open(LIST) if l.strip() and not l.startswith('#')}
ERR = re.compile(r'^\[ERROR\] (?:file://)?(\S+?\.(?:kt|java))(?::\d+:\d+|:\[\d+,\d+\])')
os.makedirs(LOG, exist_ok=True)
for rnd in range(1, 200):
    with open(LIST, 'w') as f:
        f.write(''.join(p + '\n' for p in sorted(out)))
    t = time.time()
    r = subprocess.run(['mvn', '-o', '-B', 'compile'], capture_output=True, text=True)
    open(os.path.join(LOG, f'round{rnd}.log'), 'w').write(r.stdout + r.stderr)
    bad, other = set(), set()
    for line in r.stdout.splitlines():
        m = ERR.match(line)
        if not m:
            continue
        p = m.group(1)
        i = p.find('/target/build-src/main/')
        j = p.find('/target/build-src/stubs/')
        if i >= 0:
            bad.add('src/main/java/' + p[i + len('/target/build-src/main/'):])
        elif j >= 0:
            bad.add('stubs/java/' + p[j + len('/target/build-src/stubs/'):])
        else:
            other.add(p)
    print(f'round {rnd}: {int(time.time() - t)}s, exit {r.returncode}, {len(bad)} files with errors'
          f' -> {len(out | bad)} left out', flush=True)
    if other:
        sys.exit('errors outside src/main/java (fix these first):\n  ' + '\n  '.join(sorted(other)))
    if r.returncode == 0:
        print(f'fixpoint: {len(out)} files on build-excludes.txt ({len(tables)} R tables)')
        break
    if not bad:
        sys.exit(f'the build fails without a file error: see {LOG}/round{rnd}.log')
    out |= bad
