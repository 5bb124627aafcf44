/*
 * Converts a directory tree of HTML templates into JavaScript render scripts, then writes package
 * loader files for the resulting folders. main checks the arguments, walks the source tree through
 * startConvertTemplates and convertTemplates, and then calls generateDojoPackageFiles, which lists
 * the .js files the conversion produced. For each template, convertTemplate resets the shared
 * fields writer, operationStack and resultBuffer, and converts the template line by line through
 * convertLine. convertLine tells directive comments, script blocks and plain markup apart, and
 * uses the stack to track nesting. The generated script is collected in memory, post-processed
 * with two regex replacements and written once, so one instance must convert one template at a
 * time.
 */
package eu.europa.ec.ergonomics.templates;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;

public class HtmlToJavascriptCommand {
    /**
     * Root directory of the templates, taken from the first argument; main requires it to be an
     * existing directory.
     */
    private String src;

    /**
     * Root of the generated output; main creates it, and generateDojoPackageFiles scans it again
     * after conversion.
     */
    private String dest;

    /**
     * Only the string "true", in any case, turns on progress printing in convertTemplate and
     * convertLine; null or any other value leaves it off.
     */
    private String debug;

    /**
     * Counts templates that converted without an exception escaping; main prints it at the end.
     */
    private int fileCounter;

    /**
     * Opened anew for each template in convertTemplate and closed in its finally block;
     * writeToFile writes nothing while it is null.
     */
    private BufferedWriter writer = null;

    /**
     * Replaced for each template; it holds the directives still open, and replaceVariables and
     * replaceOptionalAttributes peek at its top to decide whether text is emitted inside a write
     * operation.
     */
    private OperationStack operationStack = null;

    /**
     * Holds the whole generated script of the current template until post-processing.
     */
    private StringBuffer resultBuffer;

    /**
     * Usage:
     * <pre>
     * HtmlToJavascriptCommand [src] [dest] [debug] [throwRuntimeException]
     * </pre>
     * <p/>
     * <dl>
     * <dt>src</dt>
     * <dd>The path to the src directory that contains the templates</dd>
     * <dt>dest</dt>
     * <dd>the path to the directory where to write the javascript files.</dd>
     * <dt>debug</dt>
     * <dd>(optional) if set to true, some debug information will be show.</dd>
     * <dt>throwRuntimeException</dt>
     * <dd>(optional) if set to true, a failure is rethrown instead of exiting the process.</dd>
     * </dl>
     *
     * @param args the command parameters.
     * @input The templates
     * @output Javascript files
     */
    public static void main(String[] args) {

        // Arguments are read by position; a missing one leaves its field null, and the checks
        // below turn a null src or dest into an error.
        HtmlToJavascriptCommand command = new HtmlToJavascriptCommand();

        if (args.length > 0) {
            command.src = args[0];
        }
        if (args.length > 1) {
            command.dest = args[1];
        }
        if (args.length > 2) {
            command.debug = args[2];
        }
        // Without a fourth argument, failures print a message and end the process instead of
        // propagating.
        String throwRuntimeException = "false";
        if (args.length > 3) {
            throwRuntimeException = args[3];
        }


        // Validation errors are thrown inside this try as well, so they get the same
        // rethrow-or-exit handling as conversion failures.
        try {
            if (command.src == null) {
                throw new RuntimeException("Please specify the src dir that holds the HTML templates.");
            }

            if (command.dest == null) {
                throw new RuntimeException("Please specify the dest dir to which the javascript will be written.");
            }

            command.fileCounter = 0;


            File srcFolder = new File(command.src);

            if (!(srcFolder.exists() && srcFolder.isDirectory())) {
                throw new RuntimeException("The src folder does not exist.");
            }

            File destFolder = new File(command.dest);
            // The mkdirs result is ignored; if the folder cannot be created, opening a FileWriter
            // under it fails later and surfaces as an exception.
            destFolder.mkdirs();

            // Templates must be converted first, because generateDojoPackageFiles builds its
            // requires from the .js files this step writes.
            command.startConvertTemplates(srcFolder, destFolder);

            command.generateDojoPackageFiles();

        }
        catch (Exception e) {
            // With "true" the wrapped exception leaves main; otherwise the process exits with
            // status 1, so the summary below is never printed after a failure.
            if ("true".equalsIgnoreCase(throwRuntimeException)) {
                throw new RuntimeException(e);
            }
            else {
                System.err.println(e.getMessage() + "\n\nCOMMAND FAILED!");
                System.exit(1);
            }
        }


        // Chooses singular or plural: 0 prints "Converted 0 files.", 1 prints "Converted 1 file.",
        // 3 prints "Converted 3 files.".
        if (command.fileCounter != 1) {
            System.out.println("Converted " + command.fileCounter + " files.");
        }
        else {
            System.out.println("Converted 1 file.");
        }
    }

    /**
     * Converts all visible directories and template files under the srcFolder.
     * @param srcFolder  the source folder.
     * @param destFolder the dest folder.
     *
     * @input srcFolder and destFolder must refer to existing and visible folders.
     */
    protected void startConvertTemplates(final File srcFolder, final File destFolder) throws IOException {
        // The caller must pass an existing directory, because listFiles returns null for anything
        // else and the loop would then fail.
        File[] files = srcFolder.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (!files[i].isHidden()) {
                // Each top-level folder name becomes the root package, so folder "ui" gives
                // package "ui"; templates lying directly in src get an empty package and are
                // written straight into destFolder.
                if (files[i].isDirectory()) {
                    convertTemplates(files[i], destFolder, files[i].getName());
                }
                else {
                    // this is a file:
                    if (files[i].getName().endsWith(".html") || files[i].getName().endsWith(".htm")) {
                        convertTemplate(files[i], destFolder, "");
                    }
                }
            }
        }

    }

    /**
     * Converts every defined template and all visible directories in the srcFolder.
     * It also creates a render_*.js file for each defined template.
     *
     * @param srcFolder             the source folder. Must be an existing directory.
     * @param destFolder            the dest folder.
     * @param parentComponentPackage the component package of the enclosing folder.
     */
    protected void convertTemplates(File srcFolder, File destFolder, String parentComponentPackage) {

        File[] files = srcFolder.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (!files[i].isHidden()) {

                // The package segment is the name up to its first dot; only subfolders use this
                // value, because template files are converted with parentComponentPackage.
                String componentPackage = files[i].getName().split("\\.")[0];
                if (StringUtils.isNotBlank(parentComponentPackage)) {
                    componentPackage = parentComponentPackage + "." + componentPackage;
                }
                // Output mirrors the source tree: src/ui/forms/edit.html goes through this method
                // for "ui", then for "forms" with package "ui.forms", and ends up as
                // dest/ui/forms/render_edit.js.
                if (files[i].isDirectory()) {
                    // this is a folder:
                    convertTemplates(files[i], new File(destFolder.getAbsolutePath() + "/" + srcFolder.getName()), componentPackage);
                }
                else {
                    // This is a file:
                    if (files[i].getName().endsWith(".html") || files[i].getName().endsWith(".htm")) {
                        convertTemplate(files[i], new File(destFolder.getAbsolutePath() + "/" + srcFolder.getName()), parentComponentPackage);
                    }
                }
            }
        }
    }

    /**
     * Only the immediate subfolders of dest start a package, each named after its folder; .js
     * files lying directly in dest are required by no package file.
     */
    protected void generateDojoPackageFiles() {
        File destFolder = new File(this.dest);
        File[] folders = destFolder.listFiles(new FileFilter() {
            public boolean accept(File pathname) {
                return pathname.isDirectory();
            }
        });

        // listFiles with a filter returns null when dest is not a directory; in that case no
        // package files are written.
        if (folders != null) {
            for (int i = 0; i < folders.length; i++) {
                generateDojoPackageFile(folders[i], folders[i].getName());
            }
        }
    }

    /**
     * Generates for each javascript sub-directory a <directory>.js file that
     * indicates that directory is a dojo.provide file and declares all resources
     * in the directory as dojo.require.
     *
     * @param destFolder  the destination folder.
     * @param packageName the package name which used in the dojo.provide calls.
     */
    protected void generateDojoPackageFile(File destFolder, String packageName) {

        // exclude standard dojo widgets:
        if (packageName.endsWith("jsCalendar") || packageName.endsWith("fckeditor")) {
            // The return comes before the recursion, so the whole subtree under such a folder gets
            // no package files.
            return;
        }


        // first call this method recursively for the sub-directories of destFolder:
        File[] folders = destFolder.listFiles(new FileFilter() {
            public boolean accept(File pathname) {
                return pathname.isDirectory();
            }
        });
        // Child folders are handled first, so their package files already sit in this folder when
        // it is listed below: dest/ui/forms yields dest/ui/forms.js, and listing dest/ui then adds
        // dojo.require("ui.forms").
        for (int i = 0; i < folders.length; i++) {
            generateDojoPackageFile(folders[i], packageName + "." + folders[i].getName());
        }

        // The package file is named after the last segment of the package and written into
        // the parent folder. "ui.forms" becomes dest/ui/forms.js, while top-level "ui" becomes
        // dest/ui.js.
        String packageFilename = packageName;
        int dotIndex = packageName.lastIndexOf('.');
        if (dotIndex > -1) {
            packageFilename = packageName.substring(dotIndex + 1);
        }


        // Every .js file in the folder is required, both render_*.js files and package files of
        // subfolders.
        String[] filenames = destFolder.list(new FilenameFilter() {
            public boolean accept(File dir, String name) {
                return name != null && name.endsWith(".js");
            }
        });

        // A folder with no .js files gets no package file.
        if (filenames.length > 0) {

            // now create the file that will indicate
            // to Dojo how to load the components in this folder:
            BufferedWriter packageWriter = null;
            try {
                // "/../" places the file beside the folder, in its parent, under the last package
                // segment.
                packageWriter = new BufferedWriter(new FileWriter(destFolder.getAbsolutePath() + "/../" + packageFilename + ".js"));
                // The _hasResource guard stops the body from running twice when the package is
                // loaded more than once.
                packageWriter.write("if (! dojo._hasResource[\"" + packageName + "\"]) {\n");
                packageWriter.write("dojo._hasResource[\"" + packageName + "\"] = true;\n");
                for (int i = 0; i < filenames.length; i++) {
                    // for every file in the directory create a require with the filename without its extension.
                    packageWriter.write("dojo.require(\"" + packageName + "." + filenames[i].substring(0, filenames[i].lastIndexOf(".")) + "\");\n");
                }
                // The package is provided only after all of its members have been required.
                packageWriter.write("dojo.provide(\"" + packageName + "\");\n");
                packageWriter.write("}\n");
            }
            catch (FileNotFoundException e) {
                throw new RuntimeException(e);
            }
            catch (IOException e) {
                throw new RuntimeException(e);
            }
            finally {
                if (packageWriter != null) {
                    try {
                        // Flush and close errors are only printed, so a package file can be left
                        // incomplete without stopping the run.
                        packageWriter.flush();
                        packageWriter.close();
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * Converts every HTML template file.
     *
     * @param htmlTemplate     the HTML template.
     * @param destFolder       the javascript destination folder.
     * @param componentPackage the component package of the template.
     */
    protected void convertTemplate(File htmlTemplate, File destFolder, String componentPackage) {
        // write appends to this buffer, and the file receives the buffer only once the whole
        // template is converted.
        resultBuffer = new StringBuffer();

        if ("true".equalsIgnoreCase(debug)) {
            System.out.println("Converting file: " + htmlTemplate.getAbsolutePath());
        }

        String templateFilename = htmlTemplate.getName();
        // The component name is the file name without its last extension: "edit.html" gives "edit"
        // and "a.b.html" gives "a.b"; callers pass only .html or .htm files, so a dot always
        // exists.
        String componentName = templateFilename.substring(0, templateFilename.lastIndexOf("."));
        String destFilename = "render_" + componentName + ".js";

        destFolder.mkdirs();
        File destFile = new File(destFolder.getAbsoluteFile() + "/" + destFilename);

        // A fresh stack means directives left open in one template are not carried into the next.
        operationStack = new OperationStack();
        BufferedReader reader = null;

        // Holds the JavaScript names already declared with var in the render function, seeded by
        // startRenderFunction; #variable checks it before adding another var.
        Set definedVariables = new HashSet();
        try {
            reader = new BufferedReader(new FileReader(htmlTemplate));
            // The output file is created or truncated here, before any line is converted, so a
            // failed conversion can leave an empty or partial file.
            writer = new BufferedWriter(new FileWriter(destFile));
            write(startRenderFunction(componentPackage, componentName, definedVariables) + "\n");
            while (reader.ready()) {
                String convertedLine;
                // Lines are trimmed, which drops indentation and lets directive comments and
                // script tags match exactly; blank lines produce no output.
                String line = reader.readLine().trim();

                if (StringUtils.isNotBlank(line)) {
                    convertedLine = convertLine(line, definedVariables, componentPackage, componentName);
                    write(convertedLine + "\n");
                }

            }

            // Operations still open at end of file are closed by the stack before the function
            // epilogue is appended.
            write(operationStack.endAllOperations(definedVariables));

            write(endRenderFunction(componentPackage, componentName, definedVariables) + "\n");

            String result = resultBuffer.toString();
            // A semicolon that starts a line is moved to the end of the previous line ("'\n;"
            // becomes "';\n"), and statements of the form buffer [buffer.length] = ''; are
            // removed.
            result = result.replaceAll("\n;", ";\n");
            result = result.replaceAll("buffer \\[buffer.length\\] = '';", "");
            writeToFile(result);

        }
        catch (FileNotFoundException e) {
            // I/O failures become RuntimeExceptions, which main's catch handles.
            throw new RuntimeException(e);
        }
        catch (IOException e) {
            throw new RuntimeException(e);
        }
        finally {
            if (reader != null) {
                try {
                    reader.close();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (writer != null) {
                try {
                    writer.flush();
                    writer.close();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Reached only when no exception escaped, so failed templates are not counted.
        fileCounter++;
    }


    protected void writeToFile(String string) throws IOException {
        // A blank result writes nothing, leaving the already created file empty.
        if (writer != null && StringUtils.isNotBlank(string)) {
            writer.write(string);
        }
    }

    /**
     * Writes the string to the result of this command in memory.
     *
     * @param string the string to be written.
     */
    protected void write(String string) throws IOException {
        resultBuffer.append(string);
    }

    /**
     * Converts the line to a valid javascript statement.
     *
     * @param line            the line to be converted.
     * @param definedVariables the set to which all defined variables will be added.
     */
    protected String convertLine(String line, Set definedVariables, String componentPackage, String componentName) {
        if ("true".equalsIgnoreCase(debug)) {
            System.out.println("Converting line: [" + line + "]");
        }

        // Only a line that is one whole HTML comment can be a directive; a comment whose text does
        // not start with # skips the directive checks and is emitted as markup by the code further
        // down.
        if (line.startsWith("<!--") && line.endsWith("-->")) {

            String possibleOperation = line.substring("<!--".length(), line.length() - "-->".length()).trim();

            if (possibleOperation.startsWith("#")) {

                // The line is split on single whitespace characters, so the words must be
                // separated by one space: "#iterate over model.items using item" gives items
                // "model.items" and var "item".
                if (possibleOperation.matches("\\#iterate\\s+over\\s+[\\w\\W]+\\s+using\\s+[\\w\\W]+")) {
                    String[] parts = possibleOperation.split("\\s");
                    String items = parts[2];
                    String var = parts[4];

                    IterationOperation iterationOperation = new IterationOperation(items, var);
                    StringBuffer buffer = new StringBuffer();
                    // An open write operation is ended by peek, not pop, so it stays on the stack
                    // beneath the iteration.
                    if (!operationStack.empty() && operationStack.peek() instanceof DocumentWriteOperation) {
                        buffer.append(((DocumentWriteOperation) operationStack.peek()).end(definedVariables) + "\n");
                    }
                    buffer.append(iterationOperation.start(definedVariables));
                    operationStack.push(iterationOperation);

                    return buffer.toString();

                }
                else if (possibleOperation.matches("\\#end.*")) {
                    // "#end" followed by anything closes the innermost directive: an open write
                    // operation on top is popped and ended first, then the directive beneath it;
                    // the stack then emits the text that resumes writing for the enclosing
                    // operation.
                    if (operationStack.size() >= 1) {

                        StringBuffer buffer = new StringBuffer();

                        if (operationStack.peek() instanceof DocumentWriteOperation) {
                            buffer.append(((Operation) operationStack.pop()).end(definedVariables));
                        }

                        // pop the operation associated with this:
                        if (!operationStack.empty()) {
                            buffer.append(((Operation) operationStack.pop()).end(definedVariables));
                        }

                        // resume writing for the enclosing operation:
                        buffer.append(operationStack.startWritingAgain(definedVariables));
                        return buffer.toString();
                    }
                    else {
                        throw new RuntimeException("Start of operation not found: " + possibleOperation);
                    }

                }
                else if (possibleOperation.matches("\\#if\\s+[\\w\\W]+[\\s\\w\\W]*\\s+then")) {

                    // The first four characters ("#if" and the whitespace the regex requires after
                    // it) and the trailing " then" are cut off: "#if model.open then" gives the
                    // test "model.open".
                    String test = possibleOperation.substring("\\#if".length(), possibleOperation.length() - " then".length()).trim();
                    StringBuffer buffer = new StringBuffer(operationStack.endDocumentWrite(definedVariables));
                    IfOperation ifOperation = new IfOperation(test);
                    operationStack.push(ifOperation);
                    buffer.append(ifOperation.start(definedVariables) + "\n");
                    return buffer.toString();

                }
                else if (possibleOperation.matches("\\#else\\s+if\\s+[\\w\\W]+[\\s\\w\\W]*\\s+then")) {
                    // The test is the text between the first "if" and " then": "#else if x > 1
                    // then" gives "x > 1"; this branch must be tested before the broader "#else.*"
                    // pattern below, which would also match.
                    String test = possibleOperation.substring(possibleOperation.indexOf("if") + "if".length(), possibleOperation.length() - " then".length()).trim();

                    StringBuffer buffer = new StringBuffer();

                    // An else-if is accepted only when the stack reports an IfOperation or
                    // ElseIfOperation among its entries; the Class objects are loaded on first use
                    // and cached in the static fields.
                    if (!operationStack.hasAncestor(ifOperationClass==null?(ifOperationClass= loadClass("eu.europa.ec.ergonomics.templates.IfOperation")):ifOperationClass) &&
                            !operationStack.hasAncestor(elseIfOperationClass==null?(elseIfOperationClass= loadClass("eu.europa.ec.ergonomics.templates.ElseIfOperation")):elseIfOperationClass)) {
                        throw new RuntimeException("Found 'else if' without preceding 'if' or 'else if': " + possibleOperation);
                    }

                    // The stack emits the closing text up to the previous if or else-if branch
                    // before the new branch is pushed, so the branches chain as one conditional.
                    buffer.append(operationStack.endUntilPreviousIfOrElseIf(definedVariables) + "\n");
                    ElseIfOperation elseIfOperation = new ElseIfOperation(test);
                    operationStack.push(elseIfOperation);
                    buffer.append(elseIfOperation.start(definedVariables));

                    return buffer.toString();
                }
                else if (possibleOperation.matches("\\#else.*")) {

                    StringBuffer buffer = new StringBuffer();

                    if (!operationStack.hasAncestor(ifOperationClass== null ? (ifOperationClass= loadClass("eu.europa.ec.ergonomics.templates.IfOperation")):ifOperationClass)
                            && !operationStack.hasAncestor(elseIfOperationClass ==null? (elseIfOperationClass =loadClass("eu.europa.ec.ergonomics.templates.ElseIfOperation")):elseIfOperationClass)) {
                        throw new RuntimeException("Found 'else' without preceding 'if' or 'else if': " + possibleOperation);
                    }

                    // Same rule as for else-if: a preceding if or else-if branch must be open, and
                    // the previous branch is closed before the else is pushed.
                    buffer.append(operationStack.endUntilPreviousIfOrElseIf(definedVariables) + "\n");
                    ElseOperation elseOperation = new ElseOperation();
                    operationStack.push(elseOperation);
                    buffer.append(elseOperation.start(definedVariables));

                    return buffer.toString();
                }

                // SET FLAG:
                else if (possibleOperation.matches("\\#set[\\s]+flag[\\s]+[\\w\\W]+")) {
                    StringBuffer buffer = new StringBuffer(operationStack.endDocumentWrite(definedVariables));
                    // The flag name is everything after the last space, so it must be a single
                    // word: "#set flag done" declares done as true.
                    String flagName = possibleOperation.substring(possibleOperation.lastIndexOf(" "));
                    buffer.append("var " + flagName + " = true;\n");
                    buffer.append(operationStack.startWritingAgain(definedVariables));

                    return buffer.toString();

                }
                else if (possibleOperation.matches("\\#recurse[\\s]+with[\\s]+[\\w\\W]+")) {
                    StringBuffer buffer = new StringBuffer(operationStack.endDocumentWrite(definedVariables));
                    // The model expression is the last word; the call renders this same component
                    // again with the current model and a submodel holding that expression.
                    String modelVariableName = possibleOperation.substring(possibleOperation.lastIndexOf(" "));
                    buffer.append(recusriveFunctionCall(componentPackage, componentName, modelVariableName));
                    buffer.append(operationStack.startWritingAgain(definedVariables));
                    return buffer.toString();
                }


                //##include template <templateName> with <submodelname>:
                else if (possibleOperation.matches("\\#include[\\s]+template[\\s]+[\\w\\W]+[\\s]+with[\\s]+[\\w\\W]+")) {
                    // With single spaces, "#include template row with item" gives template "row"
                    // and submodel "item".
                    String[] parts = possibleOperation.split("[\\s]");
                    String templateName = parts[2];
                    String submodel = parts[4];
                    StringBuffer buffer = new StringBuffer(operationStack.endDocumentWrite(definedVariables));
                    buffer.append(templateFunctionCall(componentPackage, templateName, submodel));
                    buffer.append(operationStack.startWritingAgain(definedVariables));
                    return buffer.toString();
                }
                // ##include template <templateName>
                else if (possibleOperation.matches("\\#include[\\s]+template[\\s]+[\\w\\W]+")) {
                    StringBuffer buffer = new StringBuffer(operationStack.endDocumentWrite(definedVariables));
                    String templateName = possibleOperation.substring(possibleOperation.lastIndexOf(" ")).trim();
                    buffer.append(templateFunctionCall(componentPackage, templateName));
                    buffer.append(operationStack.startWritingAgain(definedVariables));

                    return buffer.toString();
                }

                /*
                 * Increment
                 */
                else if (possibleOperation.matches("\\#increment[\\s]+[\\w\\W]+[\\s]+from[\\s]+[\\w\\W]+[\\s]+to[\\s]+[\\w\\W\\s]+")) {

                    StringBuffer buffer = new StringBuffer(operationStack.endDocumentWrite(definedVariables));
                    // "#increment i from 0 to n - 1" splits into loop variable "i", start "0" and
                    // end "n - 1", since every word from index 5 on is joined back with spaces.
                    String[] parts = possibleOperation.split("[\\s]");

                    try {
                        String loopVariable = parts[1];
                        String start = parts[3];
                        StringBuffer end = new StringBuffer(parts[5]);
                        for (int i = 6; i < parts.length; i++) {
                            end.append(" " + parts[i]);
                        }

                        IncrementOperation incrementOperation = new IncrementOperation(loopVariable, start, end.toString());

                        operationStack.push(incrementOperation);
                        buffer.append(incrementOperation.start(definedVariables) + "\n");
                    }
                    catch (Exception e) {
                        // Any failure while splitting, such as too few words, is reported with the
                        // whole line.
                        throw new RuntimeException("Error in line [" + line + "].");
                    }

                    return buffer.toString();
                }
                
                // SET VARIABLE VALUE
                else if (possibleOperation.matches("\\#variable[\\s]+[\\w\\W]+[\\s]*=.+")) {
                    // "#variable total = 0" emits "var total = 0;"; in "#variable a.b=c" the name
                    // is "a.b" and its base "a" is recorded, so only the first assignment to a
                    // base name gets var.
                    StringBuffer buffer = new StringBuffer(operationStack.endDocumentWrite(definedVariables));
                    String[] parts = possibleOperation.split("[\\s]");
                    String[] beforeEqualsParts = parts[1].split("=");
                    String newVariableName = beforeEqualsParts[0];
                    String baseVariableName = newVariableName;
                    int dotIndex = newVariableName.indexOf(".");
                    if (dotIndex > 0){
                        baseVariableName = newVariableName.substring(0, dotIndex);
                    }

                    if (!definedVariables.contains(baseVariableName)) {
                        buffer.append("var ");
                        definedVariables.add(baseVariableName);
                    }
                    buffer.append(newVariableName + " =" + possibleOperation.substring(possibleOperation.indexOf("=") + 1) + ";\n");
                    buffer.append(operationStack.startWritingAgain(definedVariables));

                    return buffer.toString();
                }

                // EMBED A DIFFERENT COMPONENT:
                else if (possibleOperation.matches("\\#render[\\s].+")) {
                    StringBuffer buffer = new StringBuffer(operationStack.endDocumentWrite(definedVariables));
                    int spaceIndex = possibleOperation.indexOf(" ");
                    // Everything after the first space is passed unchanged as the second argument
                    // of ergonomics_renderComponents.
                    String expression = possibleOperation.substring(spaceIndex).trim();

                    buffer.append("ergonomics_renderComponents(buffer, " + expression + ");");
                    buffer.append(operationStack.startWritingAgain(definedVariables));

                    return buffer.toString();
                }

                else {
                    // Any # directive that matches none of the patterns above aborts the template
                    // and, through main, the whole run.
                    throw new RuntimeException("Unrecognized operation: " + possibleOperation);
                }
            }

        }

        // EMBEDDED SCRIPT BLOCK
        else if (line.equals("<script type=\"text/javascript\">")) {
            // Only this exact tag, after trimming, opens a script block; other script tags are
            // emitted as markup text.
            ScriptOperation scriptOperation = new ScriptOperation();
            StringBuffer buffer = new StringBuffer();

            if (!operationStack.empty() && operationStack.peek() instanceof DocumentWriteOperation) {
                // Unlike the iterate case, the pending write operation is popped as well as ended,
                // so the script lines are not emitted inside it.
                Operation operation = (Operation) operationStack.pop();

                buffer.append(operation.end(definedVariables) + "\n");
            }

            operationStack.push(scriptOperation);
            buffer.append(scriptOperation.start(definedVariables));
            return buffer.toString();
        }
        else if (line.equals("</script>")) {
            if (!operationStack.empty() && operationStack.peek() instanceof DocumentWriteOperation) {
                // The write operation is dropped without emitting its end text; a matching
                // ScriptOperation must then be on top, or the line is an error.
                operationStack.pop();
            }

            if (!operationStack.empty() && operationStack.peek() instanceof ScriptOperation) {
                ScriptOperation scriptOperation = (ScriptOperation) operationStack.pop();

                return scriptOperation.end(definedVariables);
            }

            throw new RuntimeException("Start of script not found for line: " + line);
        }

        if (!operationStack.empty()) {
            Object operation = operationStack.peek();
            // Just a normal line in a for loop or in the root operation:
            if (operation instanceof DocumentWriteOperation) {
                DocumentWriteOperation documentWriteOperation = (DocumentWriteOperation) operation;

                StringBuffer buffer = new StringBuffer(documentWriteOperation.end(definedVariables));
                buffer.append(documentWriteOperation.start(definedVariables));
                buffer.append("'" + replaceOptionalAttributes(replaceVariables(StringEscapeUtils.escapeJavaScript(line), definedVariables), definedVariables) + "'");
                return buffer.toString();
            }
            else if (operationStack.peek() instanceof ScriptOperation) { // Just a single script line:
                // Inside a script block the line is not escaped or quoted, so it is emitted as
                // JavaScript code, with placeholders substituted.
                return replaceOptionalAttributes(replaceVariables(line, definedVariables), definedVariables);
            }
        }

        // Any other top of stack, such as an open iteration or if branch, or an empty stack,
        // starts a new write operation for this line.
        DocumentWriteOperation documentWriteOperation = new DocumentWriteOperation();
        operationStack.push(documentWriteOperation);

        return new StringBuffer().append(documentWriteOperation.start(definedVariables)).
                append("'").
                append(replaceOptionalAttributes(replaceVariables(StringEscapeUtils.escapeJavaScript(line), definedVariables), definedVariables)).
                append("'").toString();
    }

    /**
     * For package "ui.forms" and component "edit" this provides "ui.forms.render_edit", the same
     * name the package file requires for render_edit.js, and defines constructor ui.forms.edit;
     * with an empty package both names are just "edit" and "render" is absent from the provide
     * name.
     */
    protected String startRenderFunction(String componentPackage, String componentName, Set definedVariables) {
        String packageName = componentName;
        String fullname = componentName;

        if (StringUtils.isNotBlank(componentPackage)) {
            packageName = componentPackage + ".render_" + packageName;
            fullname = componentPackage + "." + fullname;
        }

        StringBuffer buffer = new StringBuffer("dojo.provide(\"" + packageName + "\");\n");
        // WRITE THE FULL NAME:
        buffer.append(fullname + " = function (model, submodel) {\n");
        buffer.append("this.model = model;\n");
        buffer.append("this.submodel = submodel;\n");
        buffer.append("};\n");
        buffer.append(fullname + ".prototype.render = function (){\n");
        buffer.append("var model = this.model;\n");
        buffer.append("var submodel = this.submodel;\n");
        buffer.append("var buffer = [];\n");
        // document.write and writeln are saved and redirected into buffer, so script blocks in the
        // template that call document.write add their output to the rendered HTML.
        buffer.append("var _dw = document.write;\n");
        buffer.append("var _dwl = document.writeln;\n");
        buffer.append("var _bp = function (html) { buffer.push(html) };\n");
        buffer.append("document.write = _bp;\n");
        buffer.append("document.writeln = _bp;\n");
        // The names declared in the prologue are recorded so that a #variable directive for them
        // does not add another var.
        definedVariables.add("buffer");
        definedVariables.add("model");
        definedVariables.add("submodel");

        definedVariables.add("_dw");
        definedVariables.add("_dwl");
        definedVariables.add("_bp");

        return buffer.toString();
    }

    protected String endRenderFunction(String componentPackage, String componentName, Set definedVariables) {
        String fullname = componentName;
        if (StringUtils.isNotBlank(componentPackage)) {
            fullname = componentPackage + "." + fullname;
        }

        // The underscore alias ("ui.forms.edit" gives ui_forms_edit) is the global name
        // templateFunctionCall looks up via window.
        String ergoId = fullname.replaceAll("\\.", "_");

        StringBuffer buffer = new StringBuffer();

        // The originals are restored before the joined buffer is returned; this closes the render
        // method that startRenderFunction opened.
        buffer.append("\ndocument.write = _dw;\n");
        buffer.append("document.writeln = _dwl;\n");

        buffer.append("return buffer.join('');\n");
        buffer.append("};\n");

        // WRITE THE ERGO NAME:
        buffer.append(ergoId + " = " + fullname + ";");
        definedVariables.remove("_dwl");
        definedVariables.remove("_dw");
        definedVariables.remove("_isRootFunction");
        return buffer.toString();
    }

    /**
     * Builds a new instance of the same component with the same model; the submodel's level is
     * submodel.level + 1 when that value is truthy and 0 otherwise, and its model is the given
     * expression.
     */
    protected String recusriveFunctionCall(String componentPackage, final String componentName, final String modelName) {
        String fullname = componentName;
        if (StringUtils.isNotBlank(componentPackage)) {
            fullname = componentPackage + "." + fullname;
        }
        return "buffer [buffer.length] = new " + fullname + "(model, {\"level\": (submodel.level ? (submodel.level + 1) : 0), \"model\": " + modelName + "}).render();";
    }

    protected String templateFunctionCall(String componentPackage, String templateName, String submodelName) {
        StringBuffer buffer = new StringBuffer();
        // A dotted name is treated as fully qualified and resolved through the global alias:
        // "ui.forms.edit" becomes window['ui_forms_edit'].
        if (templateName.indexOf('.') >= 0) {
            // this is a fully qualified component name, so don't look for a template method in the model.
            buffer.append("buffer [buffer.length] = new window ['" + templateName.replaceAll("\\.", "_") +
                "'](model, " + submodelName + ").render();");
        }
        else {
            String fullname = templateName;
            if (StringUtils.isNotBlank(componentPackage)) {
                fullname = componentPackage + "." + fullname;
            }

            // this is reference to a local defined component.
            // this can be overridden by a template method in the model:
            buffer.append("if (model.templates != null && model.templates." + templateName + " != null) {");
            buffer.append("buffer [buffer.length] = new window [model.templates." + templateName +
                "](model, " + submodelName + ").render();");
            buffer.append("} else {");
            buffer.append("buffer [buffer.length] = new window ['" + fullname.replaceAll("\\.", "_") +
                "'](model, " + submodelName + ").render();");
            buffer.append("}");

        }
        return buffer.toString();
    }

    protected String templateFunctionCall(String componentPackage, String templateName) {
        // Passes the current submodel through to the included template.
        return templateFunctionCall(componentPackage, templateName, "submodel");
    }


    /**
     * Replaces all variables in a line.
     *
     * @param line the line in which the variables are replaced.
     */
    protected String replaceVariables(String line, Set definedVariables) {
        // Replaces ${expr} placeholders; inside a write operation, "<b>${name}</b>" becomes the
        // literal "<b>", then (typeof name != 'undefined' ? name : ''), then "</b>", joined by the
        // stack's stopRestart text, so undefined values render as an empty string.
        StringBuffer modifiedLine = new StringBuffer(line);

        boolean doingDocumentWrite = !operationStack.empty() && operationStack.peek() instanceof DocumentWriteOperation;
        DocumentWriteOperation documentWriteOperation = null;
        if (doingDocumentWrite) {
            documentWriteOperation = (DocumentWriteOperation) operationStack.peek();
        }

        // The first search can use the original line because nothing has been replaced before this
        // first occurrence.
        int index = line.indexOf("${");

        boolean imageFunctionUsed = false;

        while (index >= 0) {
            int startIndex = index + "${".length();

            // The expression ends at the first } after ${, so an expression cannot contain a
            // closing brace.
            int endIndex = modifiedLine.indexOf("}", startIndex);
            if (endIndex < 0) {
                throw new RuntimeException("Expression not closed: " + line);
            }

            // look up the variable reference, expression enclosed by {}.
            String variableExpression = modifiedLine.substring(startIndex, endIndex);

            // image(...) placeholders take two forms: a quoted id, seen here as image(\'id\')
            // because the line was already escaped, and a variable holding the id.
            imageFunctionUsed = variableExpression.startsWith("image(") && variableExpression.endsWith(")");

            if (!imageFunctionUsed) {
                modifiedLine.replace(
                    index,
                    index + "${".length(),
                    doingDocumentWrite ? "'" + documentWriteOperation.stopRestart(definedVariables) + " (typeof " : ""
                );
            }
            else if (variableExpression.startsWith("image(\\'") && variableExpression.endsWith("\\')")) {
                // transform the variable expression (embedded in ${}) into an id:
                String imageId = variableExpression.substring("image(\\'".length(), variableExpression.length() - "\\')".length());

                // Replaces from ${ to the end of the expression with a getImageUrl call, then
                // closes the quoted attribute and adds class and imageid attributes; the markup's
                // own closing quote ends imageid, so the placeholder is meant to sit inside a
                // quoted attribute value.
                modifiedLine.replace(
                    index,
                    index + ("${".length() + variableExpression.length()),
                    // inject an imageUrl function:
                    doingDocumentWrite ?
                        new StringBuffer().
                            append("'").
                            append(documentWriteOperation.end(definedVariables)).
                            append(documentWriteOperation.start(definedVariables)).
                            append("ergonomics.utils.skins.getImageUrl(\"").append(imageId).append("\")").
                            append(documentWriteOperation.stopRestart(definedVariables)).
                            append("'\\\" class=\\\"ergo-image\\\" imageid=\\\"").append(imageId).toString() :
                        ""
                );
            }
            else {
                String imageIdVariable = variableExpression.substring("image(".length(), variableExpression.length() - ")".length());

                // Same as the quoted case, except that the id comes from the variable at run time,
                // so it is spliced into the imageid attribute through stopRestart.
                modifiedLine.replace(
                    index,
                    index + ("${".length() + variableExpression.length()),
                    // inject an imageUrl function:
                    doingDocumentWrite ?
                        new StringBuffer().
                            append("'").
                            append(documentWriteOperation.end(definedVariables)).
                            append(documentWriteOperation.start(definedVariables)).
                            append("ergonomics.utils.skins.getImageUrl(").append(imageIdVariable).append(")").
                            append(documentWriteOperation.stopRestart(definedVariables)).
                            append("'\\\" class=\\\"ergo-image\\\" imageid=\\\"'").
                            append(documentWriteOperation.stopRestart(definedVariables)).
                            append(imageIdVariable).
                            append(documentWriteOperation.stopRestart(definedVariables)).
                            append("'").toString() :
                        ""
                );
            }


            // The closing brace is looked up again because the replacement above shifted the
            // positions in the line.
            index = modifiedLine.indexOf("}", doingDocumentWrite ? startIndex : index);

            if (index < 0) {
                throw new RuntimeException("Expression not closed: " + line);
            }


            // Plain placeholders get the rest of the typeof guard; outside a write operation both
            // ${ and } are simply removed, leaving the bare expression as code.
            if (!imageFunctionUsed) {
                modifiedLine.replace(
                    index,
                    index + "}".length(),
                    doingDocumentWrite ?
                        " != 'undefined' ? " + variableExpression + " : '') " + documentWriteOperation.stopRestart(definedVariables) + "'" :
                        ""
                );

            }
            else {
                // For image placeholders the expression was already replaced, so only the leftover
                // brace is removed.
                modifiedLine.replace(
                    index,
                    index + "}".length(),
                    ""
                );
            }
            index = modifiedLine.indexOf("${", index);
        }


        return modifiedLine.toString();
    }

    /**
     * Makes an attribute conditional: in markup escaped to class=\"$[cls]\", the $[ and ]\"
     * markers are rewritten, and the space before the attribute is replaced with if (typeof cls !=
     * 'undefined'){, so class="<value of cls>" is written only when cls is defined.
     */
    protected String replaceOptionalAttributes(String line, Set definedVariables) {
        StringBuffer modifiedLine = new StringBuffer(line);

        boolean doingDocumentWrite = !operationStack.empty() && operationStack.peek() instanceof DocumentWriteOperation;
        DocumentWriteOperation documentWriteOperation = null;
        if (doingDocumentWrite) {
            documentWriteOperation = (DocumentWriteOperation) operationStack.peek();
        }

        int index = line.indexOf("$[");


        int previousSpaceIndex = -1;
        int startIndex = -1;
        int endIndex = -1;

        while (index >= 0) {
            modifiedLine.replace(
                index,
                index + "$[".length(),
                doingDocumentWrite ? "'" + documentWriteOperation.stopRestart(definedVariables) : ""
            );

            // The attribute starts after the last space before the marker; a marker with no space
            // before it in the line is an error.
            previousSpaceIndex = modifiedLine.substring(0, index).lastIndexOf(" ");

            if (previousSpaceIndex < 0) {
                throw new RuntimeException("A conditional attribute expression must be placed inside an attribute: " + line);
            }


            startIndex = index + (doingDocumentWrite ? "'" + documentWriteOperation.stopRestart(definedVariables) : "").length();

            // The expression must end with ] immediately followed by the escaped quote \", which
            // escapeJavaScript produced from the attribute's closing quote.
            index = modifiedLine.indexOf("]\\\"", index);
            if (index <= 0) {
                throw new RuntimeException("Optional attribute expression not closed: " + line);
            }
            String expression = modifiedLine.substring(startIndex, index).trim();


            endIndex = modifiedLine.indexOf("\"", index);

            if (endIndex <= 0) {
                throw new RuntimeException("Optional HTML attribute not close, missing double-quote (\"): " + line);
            }

            String endString = modifiedLine.substring(index + 1, endIndex + 1);
            // The end of the attribute is replaced first, so previousSpaceIndex, which lies before
            // it, keeps its position for the second replacement.
            modifiedLine.replace(
                index,
                endIndex + 1,
                (doingDocumentWrite ? documentWriteOperation.stopRestart(definedVariables) + "'" : "") +
                    endString + (doingDocumentWrite ? "'" + documentWriteOperation.end(definedVariables) : "") +
                    " }" + (doingDocumentWrite ? documentWriteOperation.start(definedVariables) + "'" : "")

            );
            modifiedLine.replace(
                previousSpaceIndex,
                previousSpaceIndex + 1,
                (doingDocumentWrite ? "'" + documentWriteOperation.end(definedVariables) : "")
                    + " if (typeof " + expression + " != 'undefined'){ " +
                    (doingDocumentWrite ? documentWriteOperation.start(definedVariables) + "' " : "")
            );

            index = modifiedLine.indexOf("$[", endIndex);
        }
        return modifiedLine.toString();
    }
    /**
     * Filled by the first else or else-if directive and reused afterwards.
     */
    static Class ifOperationClass;

    static Class elseIfOperationClass;

    static Class loadClass(String className) {

        try {
            // A missing class is turned into NoClassDefFoundError with the ClassNotFoundException
            // as cause, so callers need no checked handling.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
