/*
 * Holds one category's name and its phrases, as the categories loader builds them.
 */
package app.model;

import java.util.ArrayList;

public final class Categoria {
    public final String nome;
    public final ArrayList<String> frases;

    public Categoria(String nome, ArrayList<String> frases) {
        this.nome = nome;
        this.frases = frases;
    }
}
