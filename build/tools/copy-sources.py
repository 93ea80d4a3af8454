#!/usr/bin/env python3
"""Copy the sources that are in the build into one folder: src/main/java and stubs/java, less every file that
build/out-list.txt names (a path relative to the project root per line; text after '#' is the reason).
kotlin-maven-plugin has no excludes, so the app module compiles this copy. The tests (src/test/kotlin) are copied
the same way, so that a test of a class that is out stays out with it.
usage: copy-sources.py <project root> <out dir> [source folder ...]   (default: src/main/java stubs/java)"""
import os, shutil, sys

root, out = sys.argv[1], sys.argv[2]
tops = sys.argv[3:] or ["src/main/java", "stubs/java"]
excluded = set()
for line in open(os.path.join(root, "build", "out-list.txt"), encoding="utf-8"):
    path = line.split("#", 1)[0].strip()
    if path:
        excluded.add(path)
shutil.rmtree(out, ignore_errors=True)
count = 0
for top in tops:
    for d, _, files in os.walk(os.path.join(root, top)):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), root)
            if rel in excluded or not f.endswith((".kt", ".java")):
                continue
            dest = os.path.join(out, os.path.relpath(os.path.join(d, f), os.path.join(root, top)))
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            shutil.copyfile(os.path.join(d, f), dest)
            count += 1
print(f"copy-sources: {count} files in the build, {len(excluded)} out")
