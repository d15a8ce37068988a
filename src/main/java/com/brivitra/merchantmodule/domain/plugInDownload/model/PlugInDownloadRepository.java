/*
 * Stores and reads plug-in publish records through PlugInDownloadMapper. Reads come back as
 * column-name maps, which transform turns into entities with their ids set. Writes pass the status
 * byte beside the entity. To publish a current version, updateStatusByPlugInCode runs before save;
 * in the reverse order the new record would be switched to OFF along with the rest.
 */
package com.brivitra.merchantmodule.domain.plugInDownload.model;

import com.brivitra.merchantmodule.plugin.dal.mapper.PlugInDownloadMapper;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PlugInDownloadRepository {

    @Autowired
    private PlugInDownloadMapper plugInDownloadMapper;

    /**
     * 某插件编码下的某版本,没有时为null
     */
    public PlugInDownload fromPlugInCodeAndVersion(String version, String plugInCode) {
        // The mapper takes the code first and the version second, the reverse of this method's
        // parameters. If several rows return, only the first is used.
        List<Map<String, Object>> rows = plugInDownloadMapper.selectByPlugInCode(plugInCode, version);
        return rows.isEmpty() ? null : transform(rows.get(0));
    }

    public List<PlugInDownload> fromPlugInCodeList(String plugInCode) {
        // This is the same query with a null version; the mapper decides how a null version
        // narrows the rows, and each row is converted in order.
        return plugInDownloadMapper.selectByPlugInCode(plugInCode, null).stream().map(this::transform).collect(Collectors.toList());
    }

    /**
     * 该插件编码下的版本都不再是当前版本
     */
    public void updateStatusByPlugInCode(String plugInCode) {
        // Passes OFF's byte, 0, as the new status for every row under the given code.
        plugInDownloadMapper.updateStatusByPlugInCode(plugInCode, PlugInDownload.Status.OFF.value);
    }

    public void save(PlugInDownload plugInDownload) {
        // getStatus() must be non-null, or reading .value throws.
        plugInDownloadMapper.insert(plugInDownload, plugInDownload.getStatus().value);
    }

    private PlugInDownload transform(Map<String, Object> row) {
        // The column may arrive as any Number type, so it is narrowed with byteValue; a missing
        // value gives a null Status.
        Object status = row.get("status");
        PlugInDownload plugInDownload = new PlugInDownload((String) row.get("name"), (String) row.get("download_url"), (String) row.get("version"),
                (String) row.get("logo_img"), (String) row.get("plug_in_code"), (String) row.get("description"), (String) row.get("upgrade_note"),
                PlugInDownload.Status.getStatus(status == null ? null : ((Number) status).byteValue()), (java.util.Date) row.get("create_time"));
        // A row without an id throws NullPointerException when it is unboxed.
        plugInDownload.setId(new PlugInDownloadId(((Number) row.get("id")).longValue()));
        return plugInDownload;
    }
}
