package eu.europa.ec.ergonomics.taglib.datagrid.export;

import eu.europa.ec.ergonomics.taglib.support.RequestUtils;

import freemarker.cache.ClassTemplateLoader;
import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;

/**
 * <p>
 * Manages the excel export of datagrid result sets.
 * </p>
 */
public class ExcelExport {

  /**
   * The name of the variable holding the model of the datagrid issuer. 
   */
  public static final String EXPORT_DATAGRID_MODEL = "EXPORT_DATAGRID_MODEL";

  public static final String DEFAULT_EXCEL_FREEMARKER_TEMPLATE_PATH = "ergonomics/datagrid/excel.ftl";

  /**
   * Checks if the export is to Excel.
   * @param req the current request.
   * @return <code>true</code> if the export is to Excel, <code>false</code> if not (in which case it is exported to HTML).
   */
  public static boolean isExportingToExcel(final ServletRequest req) {
    final HttpServletRequest request = RequestUtils.getRequest(req);
    return "true".equalsIgnoreCase(request.getParameter("ergo_e"))
      && StringUtils.isNotBlank(request.getParameter("ergo_i"));
  }

  /**
   * Retrieves the export filename.
   * @param req the request containing the filename of the file to export.
   * @return the filename.
   */
  public static String getExportFilename(final ServletRequest req) {
    final HttpServletRequest request = RequestUtils.getRequest(req);
    return request.getParameter("ergo_ef");
  }

  public static String getExportTemplate(final ServletRequest req) {
    final HttpServletRequest request = RequestUtils.getRequest(req);
    return request.getParameter("ergo_et");
  }
  
  /**
   * Exports the current data grid to Excel.
   * The data grid model must have been placed as an attribute having <code>EXPORT_DATAGRID_MODEL</code> as its name.
   * @param req the current request.
   * @param response the current response.
   * @throws IOException on error writing the response.
   */
  @SuppressWarnings("unchecked")
  public static void exportToExcel(final HttpServletRequest req,
    final HttpServletResponse response)
    throws IOException {
    final HttpServletRequest request = RequestUtils.getRequest(req);
    final Map model = (Map) request.getAttribute(EXPORT_DATAGRID_MODEL);
    if (model != null) {
      
      String templatePath = request.getParameter("ergo_et");
      // The request may name only a template in the default template's folder.
      if (StringUtils.isBlank(templatePath) || templatePath.contains("..")
          || !templatePath.startsWith("ergonomics/datagrid/")) {
        templatePath = DEFAULT_EXCEL_FREEMARKER_TEMPLATE_PATH;
      }

      Class dummyPlaceholder = null;
      try {
        dummyPlaceholder = Class.forName("FreemarkerClassTemplateLoaderPlaceholder");
      }
      catch (ClassNotFoundException ex) {
        throw new RuntimeException(ex);
      }

      ClassTemplateLoader ctl = new ClassTemplateLoader(dummyPlaceholder, "");
      Configuration configuration = new Configuration();
      configuration.setTemplateLoader(ctl);
      Template template = configuration.getTemplate(templatePath);
      template.setEncoding("utf-8");
      final Writer out = response.getWriter();
      try {
        template.process(model, out);
      }
      catch (TemplateException ex) {
        throw new RuntimeException(ex);
      }
      finally {
        out.flush();
      }
    }
  }
}
