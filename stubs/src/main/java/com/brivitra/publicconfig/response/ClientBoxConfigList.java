// Stand-in for the com.brivitra.publicconfig.response.ClientBoxConfigList class of the 税务 SDK's config service (no registry serves it): an item of the list; the callers use none of its members.
package com.brivitra.publicconfig.response;

public class ClientBoxConfigList {
}
