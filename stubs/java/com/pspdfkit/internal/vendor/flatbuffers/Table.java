// Stand-in for the PDF SDK's relocated copy of Google FlatBuffers: hands on to com.google.flatbuffers (flatbuffers-java).
package com.pspdfkit.internal.vendor.flatbuffers;

public class Table extends com.google.flatbuffers.Table {
}
