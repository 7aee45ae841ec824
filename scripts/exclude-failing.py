#!/usr/bin/env python3
"""Keeps build-excludes.txt true: compiles (mvn -o -q clean compile, since classes left in target/ by an
earlier build would hide errors) and lists each source that fails, with its first error, until the
build passes. Run from the project root after bringing files in:
    python3 scripts/exclude-failing.py [ROUNDS]
Delete a file's line first to try it again; with no lines but the header it recomputes the whole list.
"""
import collections
import os
import re
import subprocess
import sys

EX = 'build-excludes.txt'
HEAD = ('# Sources of src/main/java that the build leaves out (scripts/android-prep.sh reads this file).\n'
        '# One path a line, relative to src/main/java, then the first compile error that keeps it out.\n')
ERROR = re.compile(r'\[ERROR\] ' + re.escape(os.getcwd()) +
                   r'/target/src-main/(\S+?\.(?:kt|java))(?::\s*\(\d+, \d+\)|:\[\d+,\d+\])\s*(.*)')


def listed():
    entries = {}
    if os.path.exists(EX):
        for line in open(EX):
            if line.strip() and not line.startswith('#'):
                entries[line.split()[0]] = line.rstrip('\n')
    return entries


for rnd in range(int(sys.argv[1]) if len(sys.argv) > 1 else 30):
    run = subprocess.run(['mvn', '-B', '-o', '-q', 'clean', 'compile'], capture_output=True, text=True)
    out = run.stdout + run.stderr
    errors = collections.OrderedDict()
    for m in ERROR.finditer(out):
        msg = m.group(2).strip()
        if msg.startswith('cannot find symbol'):
            symbol = re.search(r'\n(?:\[ERROR\])?\s+symbol:\s+(.*)', out[m.end():m.end() + 400])
            if symbol:
                msg += ': ' + symbol.group(1).strip()
        errors.setdefault(m.group(1), msg[:150])
    entries = listed()
    new = [f for f in errors if f not in entries and os.path.exists('src/main/java/' + f)]
    print('round', rnd, 'files with errors', len(errors), 'newly listed', len(new), flush=True)
    if run.returncode == 0:
        break
    if not new:
        print(out[-3000:])
        sys.exit(1)
    for f in new:
        entries[f] = '%s  # %s' % (f, errors[f])
    with open(EX, 'w') as fh:
        fh.write(HEAD + '\n'.join(entries[k] for k in sorted(entries)) + '\n')
