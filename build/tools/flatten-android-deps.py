#!/usr/bin/env python3
"""Resolve the transitive closure of Android (AAR) dependencies the way Gradle would
(highest version wins, strict ranges "[x]" treated as x, type taken from the target POM's
<packaging>), and print a flat Maven <dependency> list where every entry carries a
wildcard exclusion.  Maven then never walks the androidx POMs itself (which reference
'-android' AARs without <type>aar</type> and pin hard ranges that conflict).

usage: build/tools/flatten-android-deps.py build/android-deps.txt build/android-libs/pom.xml build/android-test-libs/pom.xml
  rewrites the part of each pom between <!-- BEGIN android-deps --> and <!-- END android-deps -->
  (compile closure -> first pom, test-only remainder -> second pom)
android-deps.txt lines: scope groupId:artifactId:version   (scope = compile | test | pin; pin = force that version)
   or: pingroup groupId version   (force every artifact of the group)
   or: exclude groupId:artifactId [from groupId:artifactId]   (drop that dependency, '*' matches any; like a Maven <exclusion>)
POMs are fetched into ~/.m2 with one mvn call per BFS level.
"""
import os, re, subprocess, sys, tempfile
import xml.etree.ElementTree as ET

M2 = os.path.expanduser("~/.m2/repository")
NS = "{http://maven.apache.org/POM/4.0.0}"
SKIP = {"kotlin-stdlib-common", "kotlin-test-common", "kotlin-test-annotations-common"}
# provided by android-all / the JDK, or handled elsewhere
SKIP_GA = {("org.jetbrains.kotlin", "kotlin-stdlib"), ("org.jetbrains.kotlin", "kotlin-stdlib-jdk7"),
           ("org.jetbrains.kotlin", "kotlin-stdlib-jdk8"), ("junit", "junit")}  # declared directly in the pom
EXCLUDES = []  # (from g, from a, g, a) from 'exclude' lines


def excluded(g, a, dg, da):
    m = lambda p, x: p == "*" or p == x
    return any(m(fg, g) and m(fa, a) and m(eg, dg) and m(ea, da) for fg, fa, eg, ea in EXCLUDES)


def pom_path(g, a, v):
    return os.path.join(M2, g.replace(".", "/"), a, v, f"{a}-{v}.pom")


def fetch_poms(gavs):
    missing = [x for x in gavs if not os.path.exists(pom_path(*x))]
    if not missing:
        return
    deps = "".join(
        f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
        f"<type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
        f"</exclusion></exclusions></dependency>" for g, a, v in missing)
    pom = ("<project xmlns='http://maven.apache.org/POM/4.0.0'><modelVersion>4.0.0</modelVersion>"
           "<groupId>tmp</groupId><artifactId>tmp</artifactId><version>1</version><packaging>pom</packaging>"
           f"<dependencies>{deps}</dependencies></project>")
    with tempfile.TemporaryDirectory() as d:
        open(os.path.join(d, "pom.xml"), "w").write(pom)
        subprocess.run(["mvn", "-B", "-q", "-f", os.path.join(d, "pom.xml"), "dependency:resolve",
                        "-Dmdep.silent"], stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    for g, a, v in missing:
        if not os.path.exists(pom_path(g, a, v)):
            subprocess.run(["mvn", "-B", "-q", "dependency:get", f"-Dartifact={g}:{a}:{v}:pom",
                            "-Dtransitive=false"], stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
        if not os.path.exists(pom_path(g, a, v)):
            print(f"WARN: POM not served: {g}:{a}:{v}", file=sys.stderr)


def vkey(v):
    return [(int(p) if p.isdigit() else -1, p) for p in re.split(r"[.\-]", v)]


def clean_version(v):
    v = v.strip()
    if v.startswith("[") or v.startswith("("):
        parts = v.strip("[]()").split(",")
        return parts[0].strip() or parts[-1].strip()
    return v


def read_pom(g, a, v):
    if not os.path.exists(pom_path(g, a, v)):
        return "missing", []
    root = ET.parse(pom_path(g, a, v)).getroot()
    packaging = (root.findtext(f"{NS}packaging") or "jar").strip()
    deps = []
    for d in root.findall(f"{NS}dependencies/{NS}dependency"):
        scope = (d.findtext(f"{NS}scope") or "compile").strip()
        if scope not in ("compile", "runtime") or (d.findtext(f"{NS}optional") or "").strip() == "true":
            continue
        dg, da = d.findtext(f"{NS}groupId").strip(), d.findtext(f"{NS}artifactId").strip()
        dv = (d.findtext(f"{NS}version") or "").strip().replace("${project.version}", v)
        if da in SKIP or (dg, da) in SKIP_GA or excluded(g, a, dg, da):
            continue
        if not dv or "$" in dv:
            print(f"<!-- WARN unversioned {dg}:{da} in {g}:{a}:{v} -->", file=sys.stderr)
            continue
        deps.append((dg, da, clean_version(dv)))
    return packaging, deps


def closure(roots, forced=None):
    """Highest requested version wins (like Gradle); only the winning version's POM is walked."""
    forced = forced or {}
    best, visited = {}, set()

    def want(g, a, v):
        v = forced.get((g, a), forced.get((g, "*"), v))  # 'pin' lines win outright
        if (g, a) not in best or vkey(v) > vkey(best[(g, a)]):
            best[(g, a)] = v

    for r in roots:
        want(*r)
    while True:
        frontier = [(g, a, v) for (g, a), v in best.items() if (g, a, v) not in visited]
        if not frontier:
            break
        fetch_poms(frontier)
        for x in frontier:
            visited.add(x)
            for dep in read_pom(*x)[1]:
                want(*dep)
    final, stack = {}, [(g, a) for g, a, _ in roots]
    while stack:  # prune what only superseded versions needed
        ga = stack.pop()
        if ga in final:
            continue
        final[ga] = best[ga]
        for dg, da, _ in read_pom(ga[0], ga[1], best[ga])[1]:
            stack.append((dg, da))
    return final


def main():
    roots = {"compile": [], "test": [], "pin": [], "pingroup": []}
    for line in open(sys.argv[1]):
        line = line.split("#")[0].strip()
        if line:
            scope, gav = line.split(None, 1)
            if scope == "pingroup":  # pingroup groupId version
                g, v = gav.split()
                roots["pin"].append((g, "*", v))
            elif scope == "exclude":  # exclude g:a [from g:a]
                w = gav.split()
                EXCLUDES.append(tuple((w[2] if len(w) > 2 else "*:*").split(":")) + tuple(w[0].split(":")))
            else:
                roots[scope].append(tuple(gav.split(":")))
    pins = {(g, a): v for g, a, v in roots["pin"]}
    comp = closure(roots["compile"], pins)
    allv = closure(roots["compile"] + roots["test"], pins)
    for (g, a), v in allv.items():  # old non-KMP root jar beside its new -jvm/-android split
        for suf in ("-jvm", "-android"):
            if (g, a + suf) in allv and allv[(g, a + suf)] != v:
                print(f"WARN: {g}:{a}:{v} and {g}:{a}{suf}:{allv[(g, a + suf)]} both present; pin {a} to the same version", file=sys.stderr)
    outs = {"compile": [], "test": []}
    for (g, a), v in sorted(allv.items()):
        if comp.get((g, a)) and comp[(g, a)] != v:
            print(f"NOTE {g}:{a} compile {comp[(g,a)]} raised to {v} by test deps", file=sys.stderr)
        packaging, deps = read_pom(g, a, v)
        if packaging == "missing":
            sys.exit(f"final version not served: {g}:{a}:{v}")
        # Kotlin-multiplatform root modules only redirect to their -android/-jvm artifact (or hold only metadata)
        if any(da in (a + "-android", a + "-jvm") for _, da, _ in deps) or any((g, a + s) in allv for s in ("-android", "-jvm")):
            continue
        typ = "aar" if packaging == "aar" else "jar"
        scope = "compile" if (g, a) in comp else "test"
        outs[scope].append(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
              + (f"<type>{typ}</type>" if typ != "jar" else "")
              + "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
    for scope, pomfile in (("compile", sys.argv[2]), ("test", sys.argv[3])):
        pom = open(pomfile).read()
        b, e = pom.index("<!-- BEGIN android-deps -->"), pom.index("<!-- END android-deps -->")
        body = "\n    <!-- generated by tools/flatten-android-deps.py from android-deps.txt; do not edit -->"
        body += "".join("\n    " + x for x in outs[scope])
        open(pomfile, "w").write(pom[:b] + "<!-- BEGIN android-deps -->" + body + "\n    " + pom[e:])
        print(f"{pomfile}: {len(outs[scope])} dependencies", file=sys.stderr)


if __name__ == "__main__":
    main()
