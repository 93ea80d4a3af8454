#!/usr/bin/env python3
"""Write R.java for each project package whose R the sources use, holding only the symbols the sources name
through it, with the ids of the app's aapt run (<app R.txt>). The app package's R comes from aapt -J and each
AAR package's from gen-lib-r.py: both are skipped here (AAR packages read from <unpacked-aar dir>/*/AndroidManifest.xml).
A package's R is used by `import P.R`, `import P.R as X`, `import P.R.type`, `import P.R$type`, `P.R.type.name`,
or unqualified `R.type.name` / `R$type.name` in a file of package P without such import.
usage: gen-pkg-r.py <app R.txt> <src dir> <out dir> [--app-package P] [<unpacked-aar dir>...]
       gen-pkg-r.py --list <src dir>...   (print "package type name file" for every reference)"""
import glob, os, re, sys

TYPES = ("anim animator array attr bool color dimen drawable font fraction id integer interpolator layout menu "
         "mipmap navigation plurals raw string style styleable transition xml").split()
TYPE_RE = "|".join(TYPES)
TOKEN = re.compile(r'//[^\n]*|/\*.*?\*/|"""(?:.|\n)*?"""|"(?:\\.|[^"\\\n])*"|\'(?:\\.|[^\'\\\n])*\'', re.S)


def strip_comments(text):
    """Drop // and /* */ comments; keep string literals (Kotlin templates may hold R refs)."""
    return TOKEN.sub(lambda m: "" if m.group(0)[0] == "/" else m.group(0), text)


def scan_file(path):
    """Yield (package, type, name) for each resource reference through a project-style R class."""
    text = strip_comments(open(path, encoding="utf-8", errors="replace").read())
    m = re.search(r"^\s*package\s+([\w.]+)", text, re.M)
    own = m.group(1) if m else ""
    r_pkg = own            # what unqualified R means
    aliases = {}           # alias -> package
    type_imports = {}      # simple name of an imported R.type -> (package, type)
    rtype_imports = {}     # R$type -> package
    for m in re.finditer(r"^\s*import\s+([\w.]+?)\.R(?:(\.|\$)(\w+))?(?:\s+as\s+(\w+))?\s*;?\s*$", text, re.M):
        pkg, sep, typ, alias = m.groups()
        if typ is None:
            if alias: aliases[alias] = pkg
            else: r_pkg = pkg
        elif sep == ".":
            type_imports[alias or typ] = (pkg, typ)
        else:
            rtype_imports[typ] = pkg
    body = re.sub(r"^\s*(import|package)\s.*$", "", text, flags=re.M)
    for m in re.finditer(r"(?<![\w.$])((?:[a-z_]\w*\.)*)R\s*(\.|\$)\s*(%s)\s*\.\s*(\w+)" % TYPE_RE, body):
        qual, sep, typ, name = m.groups()
        if qual:
            pkg = qual[:-1]
        elif sep == "$" and typ in rtype_imports:
            pkg = rtype_imports[typ]
        else:
            pkg = r_pkg
        yield pkg, typ, name
    for alias, pkg in aliases.items():
        for m in re.finditer(r"(?<![\w.])%s\s*\.\s*(%s)\s*\.\s*(\w+)" % (re.escape(alias), TYPE_RE), body):
            yield pkg, m.group(1), m.group(2)
    for simple, (pkg, typ) in type_imports.items():
        for m in re.finditer(r"(?<![\w.])%s\.(\w+)" % re.escape(simple), body):
            yield pkg, typ, m.group(1)


def scan(src_dirs):
    refs = {}
    for src in src_dirs:
        for root, _, files in os.walk(src):
            for f in files:
                if not f.endswith((".kt", ".java")) or re.match(r"R(\$\w+)?\.java$", f):
                    continue
                path = os.path.join(root, f)
                for ref in scan_file(path):
                    if ref[0] != "android" and not ref[0].startswith("android."):
                        refs.setdefault(ref, []).append(path)
    return refs


def main(argv):
    if argv and argv[0] == "--list":
        for (pkg, typ, name), files in sorted(scan(argv[1:]).items()):
            print(pkg, typ, name, files[0])
        return
    app_r, src, out = argv[0], argv[1], argv[2]
    rest = argv[3:]
    app_pkg = "nl.pellatix.edition"
    if rest[:1] == ["--app-package"]:
        app_pkg, rest = rest[1], rest[2:]
    skip = {app_pkg}
    for d in rest:
        for man in glob.glob(os.path.join(d, "*", "AndroidManifest.xml")):
            m = re.search(r'package="([^"]+)"', open(man).read())
            if m: skip.add(m.group(1))
    ids = {}
    for line in open(app_r):
        jtype, rtype, name, value = line.rstrip("\n").split(" ", 3)
        ids[(rtype, name)] = (jtype, value)
    by_pkg, missing = {}, set()
    for (pkg, typ, name) in scan([src]):
        if pkg in skip:
            continue
        if (typ, name) in ids:
            by_pkg.setdefault(pkg, set()).add((typ, name))
        else:
            missing.add(f"{pkg}.R.{typ}.{name}")
    for pkg, syms in sorted(by_pkg.items()):
        types = {}
        for typ, name in sorted(syms):
            types.setdefault(typ, []).append(name)
        lines = [f"package {pkg};\n\npublic final class R {{"]
        for typ, names in types.items():
            lines.append(f"  public static final class {typ} {{")
            for n in names:
                jtype, value = ids[(typ, n)]
                lines.append(f"    public static final {jtype} {n} = {value};")
            lines.append("  }")
        lines.append("}\n")
        path = os.path.join(out, *pkg.split("."), "R.java")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        open(path, "w").write("\n".join(lines))
    print(f"gen-pkg-r: {len(by_pkg)} package R.java" +
          (f"; {len(missing)} symbols not in R.txt: {' '.join(sorted(missing))}" if missing else ""))


if __name__ == "__main__":
    main(sys.argv[1:])
