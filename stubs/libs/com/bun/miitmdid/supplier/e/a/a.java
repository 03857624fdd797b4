// Stand-in for the MSA OAID SDK (not served by any registry here): a type the repo's native-bound class b names in its fields; nothing creates one.
package com.bun.miitmdid.supplier.e.a;

public class a {
}
