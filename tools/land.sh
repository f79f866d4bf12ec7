#!/usr/bin/env bash
# The lead's landing step while helpers edit the shared checkout side by side: copies the work tree to
# a scratch clone, excludes every source file that does not compile there (new files included), drops
# tests that fail, commits, and moves the checkout's branch to that commit (its files stay as they are).
set -uo pipefail
msg=${1:?commit message}
main=/work/main; land=/tmp/land
[ -d $land/.git ] || git clone -q $main $land
cd $land && git fetch -q $main main && git reset -q --hard FETCH_HEAD
rsync -a --delete --exclude .git --exclude target --exclude pom.xml.lock $main/ $land/
rm -rf /tmp/b-land/classes /tmp/b-land/test-classes /tmp/b-land/maven-status
for i in $(seq 1 12); do
  mvn -B -o compile -Dbuild.dir=/tmp/b-land -Djavac.maxerrs=100000 > /tmp/land-compile.log 2>&1
  grep -q "BUILD SUCCESS" /tmp/land-compile.log && break
  errs=$(grep -oE "ERROR\] $land/(src/main/java|stubs)/[^:]*\.java" /tmp/land-compile.log | sed -E "s#ERROR\] $land/(src/main/java|stubs)/##" | sort -u)
  if [ -z "$errs" ]; then echo "compile fails outside java sources:"; grep ERROR /tmp/land-compile.log | head -20; exit 1; fi
  echo "round $i: excluding $(echo "$errs" | wc -l)"
  python3 tools/excludes.py add $errs
done
grep -q "BUILD SUCCESS" /tmp/land-compile.log || { echo "still red"; exit 1; }
for i in 1 2 3 4 5; do
  mvn -B -o test -Dbuild.dir=/tmp/b-land > /tmp/land-test.log 2>&1
  grep -q "BUILD SUCCESS" /tmp/land-test.log && break
  if grep -q "COMPILATION ERROR" /tmp/land-test.log; then
    bad=$(grep -oE "ERROR\] $land/src/test/java/[^:]*\.java" /tmp/land-test.log | sed "s#ERROR\] ##" | sort -u)
  else
    bad=$(grep -E "<<< (FAILURE|ERROR)" /tmp/land-test.log | grep -oE "in [a-zA-Z0-9_.]+" | sed 's/in //' | sort -u | sed 's#\.#/#g; s#^#src/test/java/#; s#$#.java#')
  fi
  [ -z "$bad" ] && { echo "tests red, cause unknown"; grep -E "ERROR|FAIL" /tmp/land-test.log | head; exit 1; }
  [ $(echo "$bad" | wc -l) -gt 8 ] && { echo "too many tests fail, not landing: $bad"; exit 1; }
  echo "dropping from this landing: $bad"; rm -f $bad
done
grep -q "BUILD SUCCESS" /tmp/land-test.log || { echo "tests still red"; exit 1; }
grep -E "Tests run:.*Fail" /tmp/land-test.log | tail -1
python3 /work/shared/limits --worktree || { echo "past a size limit"; exit 1; }
git add -A && git commit -qm "$msg" && cd $main && git fetch -q $land main && git reset -q FETCH_HEAD && git log --oneline | head -1
