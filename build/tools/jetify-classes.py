"""Point compiled classes that were built against the old Android Support Library at the androidx classes, as
Jetifier does in a Gradle build: class names in each class file's constant pool are rewritten.
usage: jetify-classes.py <dir with .class files>   (a missing dir is skipped)
Only the page-indicator library needs it: the legacy news app hands it androidx ViewPagers."""
import os, struct, sys

MAP = [
    (b'android/support/v4/view/ViewPager', b'androidx/viewpager/widget/ViewPager'),
    (b'android/support/v4/view/PagerAdapter', b'androidx/viewpager/widget/PagerAdapter'),
    (b'android/support/v4/view/MotionEventCompat', b'androidx/core/view/MotionEventCompat'),
    (b'android/support/v4/view/ViewConfigurationCompat', b'androidx/core/view/ViewConfigurationCompat'),
]
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def rewrite(data):
    count = struct.unpack('>H', data[8:10])[0]
    out, i, index = [data[:10]], 10, 1
    while index < count:
        tag = data[i]
        if tag == 1:
            length = struct.unpack('>H', data[i + 1:i + 3])[0]
            text = data[i + 3:i + 3 + length]
            for old, new in MAP:
                text = text.replace(old, new)
            out.append(bytes([1]) + struct.pack('>H', len(text)) + text)
            i += 3 + length
        else:
            out.append(data[i:i + 1 + SIZES[tag]])
            i += 1 + SIZES[tag]
        index += 2 if tag in (5, 6) else 1
    out.append(data[i:])
    return b''.join(out)


for root, _, files in os.walk(sys.argv[1]):
    for name in files:
        if name.endswith('.class'):
            path = os.path.join(root, name)
            with open(path, 'rb') as f:
                data = f.read()
            with open(path, 'wb') as f:
                f.write(rewrite(data))
