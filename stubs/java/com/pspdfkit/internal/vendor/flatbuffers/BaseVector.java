// Stand-in for the PDF SDK's relocated copy of Google FlatBuffers: hands on to com.google.flatbuffers (flatbuffers-java).
package com.pspdfkit.internal.vendor.flatbuffers;

public class BaseVector extends com.google.flatbuffers.BaseVector {
}
