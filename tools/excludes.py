#!/usr/bin/env python3
"""Keeps the compiler's excludes in pom.xml (between EXCLUDES-BEGIN and EXCLUDES-END).
  tools/excludes.py set FILE...   : the excludes become the given source paths
  tools/excludes.py add FILE...   : adds them;  tools/excludes.py drop FILE... : takes them out
  tools/excludes.py list          : prints them
Paths are relative to src/main/java (a leading src/main/java/ is cut); run it from the checkout's root."""
import fcntl, re, sys
POM = 'pom.xml'
def read():
    p = open(POM).read()
    a = p.index('<!-- EXCLUDES-BEGIN -->'); b = p.index('<!-- EXCLUDES-END -->')
    return p, a, b, re.findall(r'<exclude>([^<]+)</exclude>', p[a:b])
def write(items):
    p, a, b, _ = read()
    ind = ' ' * 12
    body = ''.join(f'{ind}<exclude>{x}</exclude>\n' for x in sorted(set(items)))
    p = p[:a] + '<!-- EXCLUDES-BEGIN -->\n' + body + ind + p[b:]
    open(POM, 'w').write(p)
def norm(x):
    x = x.strip()
    i = x.find('src/main/java/')
    return x[i + len('src/main/java/'):] if i >= 0 else x
if __name__ == '__main__':
    lock = open(POM + '.lock', 'w'); fcntl.flock(lock, fcntl.LOCK_EX)  # helpers edit it side by side
    cmd, args = sys.argv[1], [norm(x) for x in sys.argv[2:]]
    cur = read()[3]
    if cmd == 'list': print('\n'.join(cur))
    elif cmd == 'set': write(args)
    elif cmd == 'add': write(cur + args)
    elif cmd == 'drop': write([x for x in cur if x not in set(args)])
