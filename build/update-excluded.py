#!/usr/bin/env python3
"""Keeps build-excluded.txt true: compiles from clean, adds every source file that has errors to the
list, and repeats until the build is green. To bring files in, delete their lines first, then run it;
with --retry it first tries every file again (only the lines that name a repeat or variant stay)."""
import os, re, subprocess, sys

os.chdir(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
ERR = re.compile(r'^\[ERROR\] (?:file://)?\S*?/target/app-src/(src_main_java|stubs)/([^:\[]+?\.(?:kt|java))[:\[]', re.M)


def read():
    return [l.rstrip('\n') for l in open('build-excluded.txt') if l.strip()]


def write(lines):
    open('build-excluded.txt', 'w').write(''.join(l + '\n' for l in sorted(set(lines))))


if '--retry' in sys.argv:
    write([l for l in read() if re.search(r'#\s*(repeat|variant) of', l)])
while True:
    out = subprocess.run(['mvn', '-q', '-B', 'clean', 'compile'], capture_output=True, text=True)
    log = out.stdout + out.stderr
    bad = {('src/main/java' if m.group(1) == 'src_main_java' else 'stubs') + '/' + m.group(2) for m in ERR.finditer(log)}
    if not bad:
        if out.returncode:
            sys.exit(log[-4000:])
        print('build-excluded.txt: %d files, the build is green' % len(read()))
        break
    if any(b.startswith('stubs/') for b in bad):
        sys.exit('errors in stubs/ (they are never left out):\n' + log[-4000:])
    listed = {l.split()[0] for l in read()}
    if bad <= listed:
        sys.exit('errors in files already listed:\n' + log[-4000:])
    print('left out:', *sorted(bad - listed), sep='\n  ')
    write(read() + sorted(bad - listed))
